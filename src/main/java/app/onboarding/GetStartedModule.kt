package app.onboarding

import android.content.Context
import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedDataSource
import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedRepoImpl
import com.dravinor.refactoring.features.onboarding.get_started.data.network.GetStartedApiService
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import retrofit2.Retrofit

/**
 * Bindings of the Get Started screen: its API service, the Google sign-in client (asking for the
 * user's email address, which the screen sends to the backend) and its repository.
 */
object GetStartedModule {

    fun provideApiService(retrofit: Retrofit): GetStartedApiService =
        retrofit.create(GetStartedApiService::class.java)

    fun provideGoogleSignInClient(context: Context): GoogleSignInClient {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(context, options)
    }

    fun provideRepo(repoImpl: GetStartedRepoImpl): GetStartedDataSource = repoImpl
}
