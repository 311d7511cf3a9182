package homeactivity;

import com.dravinor.refactoring.features.home_activity.data.network.HomeScreenApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides the home screen's HomeScreenApiService from the app's Retrofit.
 */
public final class HomeScreenApiServiceFactory implements Factory<HomeScreenApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public HomeScreenApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeScreenApiService get() {
    return provideApiService(retrofitProvider.get());
  }

  public static HomeScreenApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new HomeScreenApiServiceFactory(retrofitProvider);
  }

  public static HomeScreenApiService provideApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(retrofit.create(HomeScreenApiService.class));
  }
}
