package splash;

import com.dravinor.refactoring.features.splash.data.network.SplashApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides the splash screen's SplashApiService from the app's Retrofit.
 */
public final class SplashApiServiceFactory implements Factory<SplashApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public SplashApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SplashApiService get() {
    return provideApiService(retrofitProvider.get());
  }

  public static SplashApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new SplashApiServiceFactory(retrofitProvider);
  }

  public static SplashApiService provideApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(SplashApiService.class));
  }
}
