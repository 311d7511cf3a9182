package com.dravinor.refactoring.features.onboarding.get_started;

import analytics.AnalyticsTracker;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class GetStartedFragmentMembersInjector {
  /**
   * Assigns the field directly, so googleSignInClient must stay reachable from this package.
   */
  public static void injectGoogleSignInClient(GetStartedFragment instance,
      GoogleSignInClient googleSignInClient) {
    instance.googleSignInClient = googleSignInClient;
  }

  /**
   * Despite the parameter name, this sets the analytics field.
   */
  public static void injectFactory(GetStartedFragment instance, AnalyticsTracker factory) {
    instance.analytics = factory;
  }
}
