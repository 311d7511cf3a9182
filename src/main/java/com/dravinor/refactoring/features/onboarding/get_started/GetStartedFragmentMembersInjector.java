/*
 * Static helpers that write already-built dependencies straight into a GetStartedFragment's
 * fields, one field per method, so the fields must be visible to this package.
 */
package com.dravinor.refactoring.features.onboarding.get_started;

import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.AnalyticsTracker;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class GetStartedFragmentMembersInjector {
  public static void injectGoogleSignInClient(GetStartedFragment instance,
      GoogleSignInClient googleSignInClient) {
    instance.mGoogleSignInClient = googleSignInClient;
  }

  public static void injectAnalytics(GetStartedFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
