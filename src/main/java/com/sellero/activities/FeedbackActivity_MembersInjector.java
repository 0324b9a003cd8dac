/*
 * Assigns the FeedbackService field of a FeedbackActivity from a provider. This happens either
 * through injectMembers, which rejects a null activity, or through the static
 * injectFeedbackService helper, which does not check it. The constructor's assert runs only when
 * assertions are enabled, and get is called again on every injection.
 */
package com.sellero.activities;

import com.sellero.network.interfaces.FeedbackService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackService> feedbackServiceProvider;

  public FeedbackActivity_MembersInjector(Provider<FeedbackService> feedbackServiceProvider) {
    assert feedbackServiceProvider != null;
    this.feedbackServiceProvider = feedbackServiceProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackService> feedbackServiceProvider) {
    return new FeedbackActivity_MembersInjector(feedbackServiceProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.feedbackService = feedbackServiceProvider.get();
  }

  public static void injectFeedbackService(
      FeedbackActivity instance, Provider<FeedbackService> feedbackServiceProvider) {
    instance.feedbackService = feedbackServiceProvider.get();
  }
}
