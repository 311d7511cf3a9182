package app.di;

import com.dravinor.refactoring.core.data.shared_repo.SharedRepoImpl;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * Each get() call asks the module for a SharedRepository built from the SharedRepoImpl supplied by
 * the provider.
 */
public final class SharedRepoFactory implements c_2<SharedRepository> {
  private final a_2<SharedRepoImpl> repoProvider;

  public SharedRepoFactory(a_2<SharedRepoImpl> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SharedRepository get() {
    return provideSharedRepo(repoProvider.get());
  }

  public static SharedRepoFactory create(a_2<SharedRepoImpl> repoProvider) {
    return new SharedRepoFactory(repoProvider);
  }

  /**
   * Repository passes through the module's provider method.
   */
  public static SharedRepository provideSharedRepo(SharedRepoImpl repo) {
    return e_2.d(SharedRepoModule.instance.provideSharedRepo(repo));
  }
}
