package splash;

import com.dravinor.refactoring.features.splash.data.SplashDataSource;
import com.dravinor.refactoring.features.splash.data.SplashRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes SplashRepoImpl as the SplashDataSource binding.
 */
public final class SplashRepoFactory implements Factory<SplashDataSource> {
  private final Provider<SplashRepoImpl> repoImplProvider;

  public SplashRepoFactory(Provider<SplashRepoImpl> repoImplProvider) {
    this.repoImplProvider = repoImplProvider;
  }

  @Override
  public SplashDataSource get() {
    return provideRepo(repoImplProvider.get());
  }

  public static SplashRepoFactory create(Provider<SplashRepoImpl> repoImplProvider) {
    return new SplashRepoFactory(repoImplProvider);
  }

  public static SplashDataSource provideRepo(SplashRepoImpl repoImpl) {
    return Preconditions.checkNotNullFromProvides(repoImpl);
  }
}
