/*
 * Dagger factory that builds a DriveScoreStorageImpl around one SharedPreferences, taken from its
 * provider on each get() call.
 */
package app.preferences;

import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ModeSettingsFactory implements Factory<DriveScoreStorageImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  public ModeSettingsFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static ModeSettingsFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new ModeSettingsFactory(preferencesProvider);
  }

  public static DriveScoreStorageImpl newInstance(SharedPreferences preferences) {
    return new DriveScoreStorageImpl(preferences);
  }

  @Override
  public DriveScoreStorageImpl get() {
    // Builds a new instance on each call; the provider decides whether the preferences object
    // underneath is shared.
    return newInstance(preferencesProvider.get());
  }
}
