/*
 * Wraps NetworkModule.getHierarchyService as a Dagger Factory so the component can give
 * PropagateData's injector a HierarchyService provider; get() calls the module anew each time and
 * fails with the shown message if it returns null.
 */
package com.sellero.injection.modules;

import com.sellero.network.interfaces.HierarchyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NetworkModule_GetHierarchyServiceFactory implements Factory<HierarchyService> {
  private final NetworkModule module;

  public NetworkModule_GetHierarchyServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HierarchyService get() {
    return Preconditions.checkNotNull(
        module.getHierarchyService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HierarchyService> create(NetworkModule module) {
    return new NetworkModule_GetHierarchyServiceFactory(module);
  }
}
