package app.preferences;

import android.content.SharedPreferences;

import lk.a_2;
import mj.c_2;

/**
 * Builds UserPrefs from three SharedPreferences, passed by position as primary, secondary,
 * tertiary.
 */
public final class UserSettingsFactory implements c_2<UserPrefs> {
  private final a_2<SharedPreferences> primaryProvider;

  private final a_2<SharedPreferences> secondaryProvider;

  private final a_2<SharedPreferences> tertiaryProvider;

  public UserSettingsFactory(a_2<SharedPreferences> primaryProvider,
                             a_2<SharedPreferences> secondaryProvider,
                             a_2<SharedPreferences> tertiaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
  }

  public static UserSettingsFactory create(a_2<SharedPreferences> primaryProvider,
                                           a_2<SharedPreferences> secondaryProvider,
                                           a_2<SharedPreferences> tertiaryProvider) {
    return new UserSettingsFactory(primaryProvider, secondaryProvider, tertiaryProvider);
  }

  /**
   * All three arguments share one type, so the compiler does not catch a wrong order.
   */
  public static UserPrefs newInstance(SharedPreferences primaryPrefs,
                                      SharedPreferences secondaryPrefs,
                                      SharedPreferences tertiaryPrefs) {
    return new UserPrefs(primaryPrefs, secondaryPrefs, tertiaryPrefs);
  }

  @Override
  public UserPrefs get() {
    return newInstance(primaryProvider.get(), secondaryProvider.get(), tertiaryProvider.get());
  }
}
