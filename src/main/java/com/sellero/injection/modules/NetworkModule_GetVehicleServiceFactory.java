/*
 * Wraps NetworkModule.getVehicleService as a Dagger Factory so the component can give
 * PropagateData's injector a VehicleService provider; get() calls the module anew each time and
 * fails with the shown message if it returns null.
 */
package com.sellero.injection.modules;

import com.sellero.network.interfaces.VehicleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NetworkModule_GetVehicleServiceFactory implements Factory<VehicleService> {
  private final NetworkModule module;

  public NetworkModule_GetVehicleServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VehicleService get() {
    return Preconditions.checkNotNull(
        module.getVehicleService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VehicleService> create(NetworkModule module) {
    return new NetworkModule_GetVehicleServiceFactory(module);
  }
}
