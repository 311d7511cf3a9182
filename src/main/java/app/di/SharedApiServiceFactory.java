/*
 * Supplies the shared API service to Dagger: get() obtains a Retrofit from the injected provider
 * and passes it to the static provide method, which asks SharedRepoModule's singleton to build the
 * service.
 */
package app.di;

import com.dravinor.refactoring.core.data.shared_repo.network.SharedApiService;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class SharedApiServiceFactory implements Factory<SharedApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public SharedApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SharedApiService get() {
    return provideSharedApiService(retrofitProvider.get());
  }

  public static SharedApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new SharedApiServiceFactory(retrofitProvider);
  }

  public static SharedApiService provideSharedApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so a null service is never
    // handed out.
    return Preconditions.checkNotNullFromProvides(SharedRepoModule.INSTANCE.provideSharedApiService(retrofit));
  }
}
