package app.di;

import com.dravinor.refactoring.core.data.shared_repo.network.SharedApiService;

import lk.a_2;
import mj.c_2;
import mj.e_2;

import retrofit2.Retrofit;

/**
 * Each get() call asks the module for a SharedApiService built from the Retrofit supplied by the
 * provider.
 */
public final class SharedApiServiceFactory implements c_2<SharedApiService> {
  private final a_2<Retrofit> retrofitProvider;

  public SharedApiServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SharedApiService get() {
    return provideSharedApiService(retrofitProvider.get());
  }

  /**
   * Static helpers let callers create the factory or the service without an instance.
   */
  public static SharedApiServiceFactory create(a_2<Retrofit> retrofitProvider) {
    return new SharedApiServiceFactory(retrofitProvider);
  }

  public static SharedApiService provideSharedApiService(Retrofit retrofit) {
    return e_2.d(SharedRepoModule.instance.provideSharedApiService(retrofit));
  }
}
