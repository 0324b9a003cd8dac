/*
 * Wraps NetworkModule.messagingService as a Dagger Factory so the component can give
 * PropagateData's injector a MessagingService provider; get() calls the module anew each time and
 * fails with the shown message if it returns null.
 */
package com.sellero.injection.modules;

import com.sellero.network.interfaces.MessagingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NetworkModule_MessagingServiceFactory implements Factory<MessagingService> {
  private final NetworkModule module;

  public NetworkModule_MessagingServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessagingService get() {
    return Preconditions.checkNotNull(
        module.messagingService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessagingService> create(NetworkModule module) {
    return new NetworkModule_MessagingServiceFactory(module);
  }
}
