package app.onboarding;

import com.dravinor.refactoring.features.onboarding.get_started.data.network.GetStartedApiService;

import retrofit2.Retrofit;

public final class GetStartedApiServiceFactory implements mj.c_2<GetStartedApiService> {
  private final lk.a_2<Retrofit> retrofitProvider;

  public GetStartedApiServiceFactory(lk.a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetStartedApiService get() {
    return provideApi(retrofitProvider.get());
  }

  public static GetStartedApiServiceFactory create(lk.a_2<Retrofit> retrofitProvider) {
    return new GetStartedApiServiceFactory(retrofitProvider);
  }

  /**
   * Static entry usable without a factory instance. It delegates to GetStartedModule.
   */
  public static GetStartedApiService provideApi(Retrofit retrofit) {
    return mj.e_2.d(GetStartedModule.INSTANCE.provideApiService(retrofit));
  }
}
