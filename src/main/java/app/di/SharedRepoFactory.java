/*
 * Supplies the shared repository to Dagger: get() obtains a SharedRepoImpl from its provider and
 * passes it to the static provide method, where SharedRepoModule's singleton exposes it as the
 * SharedRepository interface.
 */
package app.di;

import com.dravinor.refactoring.core.data.shared_repo.SharedRepoImpl;
import com.dravinor.refactoring.core.data.shared_repo.SharedRepository;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedRepoFactory implements Factory<SharedRepository> {
  private final Provider<SharedRepoImpl> repoProvider;

  public SharedRepoFactory(Provider<SharedRepoImpl> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SharedRepository get() {
    return provideSharedRepo(repoProvider.get());
  }

  public static SharedRepoFactory create(Provider<SharedRepoImpl> repoProvider) {
    return new SharedRepoFactory(repoProvider);
  }

  public static SharedRepository provideSharedRepo(SharedRepoImpl repo) {
    // A null result from the module raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(SharedRepoModule.INSTANCE.provideSharedRepo(repo));
  }
}
