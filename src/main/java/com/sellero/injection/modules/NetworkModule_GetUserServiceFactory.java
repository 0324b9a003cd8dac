/*
 * Wraps NetworkModule.getUserService as a Dagger Factory so the component can give LoginActivity's
 * injector a UserService provider; get() calls the module anew each time and fails if it returns
 * null.
 */
package com.sellero.injection.modules;

import com.sellero.network.interfaces.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NetworkModule_GetUserServiceFactory implements Factory<UserService> {
  private final NetworkModule module;

  public NetworkModule_GetUserServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserService get() {
    return Preconditions.checkNotNull(
        module.getUserService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserService> create(NetworkModule module) {
    return new NetworkModule_GetUserServiceFactory(module);
  }
}
