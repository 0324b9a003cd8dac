/*
 * Wraps NetworkModule.getFeedbackService as a Dagger Factory so the component can give
 * FeedbackActivity's injector a FeedbackService provider; get() calls the module anew each time
 * and fails with the shown message if it returns null.
 */
package com.sellero.injection.modules;

import com.sellero.network.interfaces.FeedbackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class NetworkModule_GetFeedbackServiceFactory implements Factory<FeedbackService> {
  private final NetworkModule module;

  public NetworkModule_GetFeedbackServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeedbackService get() {
    return Preconditions.checkNotNull(
        module.getFeedbackService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackService> create(NetworkModule module) {
    return new NetworkModule_GetFeedbackServiceFactory(module);
  }
}
