/*
 * Wraps NetworkModule.getLoginService as a Dagger Factory so the component can give
 * LoginActivity's injector a LoginService provider; get() calls the module anew each time and
 * fails if it returns null.
 */
package com.sellero.injection.modules;

import com.sellero.network.interfaces.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NetworkModule_GetLoginServiceFactory implements Factory<LoginService> {
  private final NetworkModule module;

  public NetworkModule_GetLoginServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginService get() {
    return Preconditions.checkNotNull(
        module.getLoginService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginService> create(NetworkModule module) {
    return new NetworkModule_GetLoginServiceFactory(module);
  }
}
