package app.onboarding;

import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedDataSource;
import com.dravinor.refactoring.features.onboarding.get_started.data.GetStartedRepoImpl;

/**
 * Exposes GetStartedRepoImpl as GetStartedDataSource through GetStartedModule.
 */
public final class GetStartedRepoFactory implements mj.c_2<GetStartedDataSource> {
  private final lk.a_2<GetStartedRepoImpl> repoImplProvider;

  public GetStartedRepoFactory(lk.a_2<GetStartedRepoImpl> repoImplProvider) {
    this.repoImplProvider = repoImplProvider;
  }

  @Override
  public GetStartedDataSource get() {
    return provideRepo(repoImplProvider.get());
  }

  public static GetStartedRepoFactory create(lk.a_2<GetStartedRepoImpl> repoImplProvider) {
    return new GetStartedRepoFactory(repoImplProvider);
  }

  public static GetStartedDataSource provideRepo(GetStartedRepoImpl repoImpl) {
    return mj.e_2.d(GetStartedModule.INSTANCE.provideRepo(repoImpl));
  }
}
