package homeactivity;

import com.dravinor.refactoring.features.home_activity.data.HomeActivityRepoImpl;
import com.dravinor.refactoring.features.home_activity.data.HomeActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes HomeActivityRepoImpl as the HomeActivityRepository binding.
 */
public final class HomeActivityRepoFactory implements Factory<HomeActivityRepository> {
  private final Provider<HomeActivityRepoImpl> repoImplProvider;

  public HomeActivityRepoFactory(Provider<HomeActivityRepoImpl> repoImplProvider) {
    this.repoImplProvider = repoImplProvider;
  }

  @Override
  public HomeActivityRepository get() {
    return provideRepo(repoImplProvider.get());
  }

  public static HomeActivityRepoFactory create(Provider<HomeActivityRepoImpl> repoImplProvider) {
    return new HomeActivityRepoFactory(repoImplProvider);
  }

  public static HomeActivityRepository provideRepo(HomeActivityRepoImpl repoImpl) {
    return Preconditions.checkNotNullFromProvides(repoImpl);
  }
}
