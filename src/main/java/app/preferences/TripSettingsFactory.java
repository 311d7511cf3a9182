package app.preferences;

import android.content.SharedPreferences;

import lk.a_2;
import mj.c_2;

/**
 * Builds ModePrefs from three SharedPreferences, passed by position as primary, secondary,
 * tertiary.
 */
public final class TripSettingsFactory implements c_2<ModePrefs> {
  private final a_2<SharedPreferences> primaryProvider;

  private final a_2<SharedPreferences> secondaryProvider;

  private final a_2<SharedPreferences> tertiaryProvider;

  public TripSettingsFactory(a_2<SharedPreferences> primaryProvider,
                             a_2<SharedPreferences> secondaryProvider,
                             a_2<SharedPreferences> tertiaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
  }

  public static TripSettingsFactory create(a_2<SharedPreferences> primaryProvider,
                                           a_2<SharedPreferences> secondaryProvider,
                                           a_2<SharedPreferences> tertiaryProvider) {
    return new TripSettingsFactory(primaryProvider, secondaryProvider, tertiaryProvider);
  }

  /**
   * All three arguments share one type, so the compiler does not catch a wrong order.
   */
  public static ModePrefs newInstance(SharedPreferences primaryPrefs,
                                      SharedPreferences secondaryPrefs,
                                      SharedPreferences tertiaryPrefs) {
    return new ModePrefs(primaryPrefs, secondaryPrefs, tertiaryPrefs);
  }

  @Override
  public ModePrefs get() {
    return newInstance(primaryProvider.get(), secondaryProvider.get(), tertiaryProvider.get());
  }
}
