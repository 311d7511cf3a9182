package app.preferences;

import android.content.SharedPreferences;

import lk.a_2;
import mj.c_2;

/**
 * Builds DriveScoreStorageImpl from one SharedPreferences source.
 */
public final class ModeSettingsFactory implements c_2<DriveScoreStorageImpl> {
  private final a_2<SharedPreferences> preferencesProvider;

  public ModeSettingsFactory(a_2<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static ModeSettingsFactory create(a_2<SharedPreferences> preferencesProvider) {
    return new ModeSettingsFactory(preferencesProvider);
  }

  public static DriveScoreStorageImpl newInstance(SharedPreferences preferences) {
    return new DriveScoreStorageImpl(preferences);
  }

  @Override
  public DriveScoreStorageImpl get() {
    return newInstance(preferencesProvider.get());
  }
}
