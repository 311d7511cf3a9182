/*
 * Writes a supplied Context into a SplashRepoImpl's appContext field after the repository has been
 * constructed.
 */
package com.dravinor.refactoring.features.splash.data;

import android.content.Context;

public final class SplashRepoImplMembersInjector {
  public static void injectContext(SplashRepoImpl instance, Context context) {
    instance.appContext = context;
  }
}
