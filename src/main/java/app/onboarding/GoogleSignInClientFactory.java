package app.onboarding;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * Offers only a static provider. The Context goes straight to GetStartedModule.
 */
public final class GoogleSignInClientFactory implements mj.c_2<GoogleSignInClient> {

  public static GoogleSignInClient provideGoogleSignInClient(Context context) {
    return mj.e_2.d(GetStartedModule.INSTANCE.provideGoogleSignInClient(context));
  }
}
