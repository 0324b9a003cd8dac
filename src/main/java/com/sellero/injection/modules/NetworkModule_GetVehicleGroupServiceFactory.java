/*
 * Wraps NetworkModule.getVehicleGroupService as a Dagger Factory so the component can give
 * PropagateData's injector a VehicleGroupService provider; get() calls the module anew each time
 * and fails with the shown message if it returns null.
 */
package com.sellero.injection.modules;

import com.sellero.network.interfaces.VehicleGroupService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NetworkModule_GetVehicleGroupServiceFactory implements Factory<VehicleGroupService> {
  private final NetworkModule module;

  public NetworkModule_GetVehicleGroupServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VehicleGroupService get() {
    return Preconditions.checkNotNull(
        module.getVehicleGroupService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VehicleGroupService> create(NetworkModule module) {
    return new NetworkModule_GetVehicleGroupServiceFactory(module);
  }
}
