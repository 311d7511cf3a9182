/*
 * Dagger factory yielding a GoogleSignInClient for injection. Each get() asks the Context provider
 * again and builds through GetStartedModule, so this factory caches nothing itself. A null from
 * the module fails in checkNotNullFromProvides rather than reaching the injection site.
 */
package app.onboarding;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * The static provider and get() both pass the Context straight to GetStartedModule.
 */
public final class GoogleSignInClientFactory implements dagger.internal.Factory<GoogleSignInClient> {
  private final javax.inject.Provider<Context> contextProvider;

  public GoogleSignInClientFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleSignInClient get() {
    return provideGoogleSignInClient(contextProvider.get());
  }

  public static GoogleSignInClientFactory create(javax.inject.Provider<Context> contextProvider) {
    return new GoogleSignInClientFactory(contextProvider);
  }

  public static GoogleSignInClient provideGoogleSignInClient(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(GetStartedModule.INSTANCE.provideGoogleSignInClient(context));
  }
}
