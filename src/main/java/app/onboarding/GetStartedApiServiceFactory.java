/*
 * Dagger factory for GetStartedApiService. get() takes a Retrofit from its provider and passes it
 * to GetStartedModule.INSTANCE.provideApiService, and checkNotNullFromProvides fails at once if
 * the module returns null. The static provideApi does the same for callers that already hold a
 * Retrofit.
 */
package app.onboarding;

import com.dravinor.refactoring.features.onboarding.get_started.data.network.GetStartedApiService;

import retrofit2.Retrofit;

public final class GetStartedApiServiceFactory implements dagger.internal.Factory<GetStartedApiService> {
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public GetStartedApiServiceFactory(javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetStartedApiService get() {
    return provideApi(retrofitProvider.get());
  }

  public static GetStartedApiServiceFactory create(javax.inject.Provider<Retrofit> retrofitProvider) {
    return new GetStartedApiServiceFactory(retrofitProvider);
  }

  public static GetStartedApiService provideApi(Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(GetStartedModule.INSTANCE.provideApiService(retrofit));
  }
}
