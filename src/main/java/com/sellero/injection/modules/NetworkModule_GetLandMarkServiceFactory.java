/*
 * Wraps NetworkModule.getLandMarkService as a Dagger Factory so the component can give
 * PropagateData's injector a LandmarkService provider; get() calls the module anew each time and
 * fails with the shown message if it returns null.
 */
package com.sellero.injection.modules;

import com.sellero.network.interfaces.LandmarkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NetworkModule_GetLandMarkServiceFactory implements Factory<LandmarkService> {
  private final NetworkModule module;

  public NetworkModule_GetLandMarkServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LandmarkService get() {
    return Preconditions.checkNotNull(
        module.getLandMarkService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LandmarkService> create(NetworkModule module) {
    return new NetworkModule_GetLandMarkServiceFactory(module);
  }
}
