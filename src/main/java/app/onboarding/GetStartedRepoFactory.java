/*
 * Dagger factory supplying a GetStartedDataSource. get() takes a GetStartedRepoImpl from its
 * provider and hands it to GetStartedModule.INSTANCE.provideRepo, returning whatever the module
 * gives back. checkNotNullFromProvides makes a null result fail immediately instead of being
 * injected.
 */
package app.onboarding;

import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedDataSource;
import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedRepoImpl;

public final class GetStartedRepoFactory implements dagger.internal.Factory<GetStartedDataSource> {
  private final javax.inject.Provider<GetStartedRepoImpl> repoImplProvider;

  public GetStartedRepoFactory(javax.inject.Provider<GetStartedRepoImpl> repoImplProvider) {
    this.repoImplProvider = repoImplProvider;
  }

  @Override
  public GetStartedDataSource get() {
    return provideRepo(repoImplProvider.get());
  }

  public static GetStartedRepoFactory create(javax.inject.Provider<GetStartedRepoImpl> repoImplProvider) {
    return new GetStartedRepoFactory(repoImplProvider);
  }

  public static GetStartedDataSource provideRepo(GetStartedRepoImpl repoImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(GetStartedModule.INSTANCE.provideRepo(repoImpl));
  }
}
