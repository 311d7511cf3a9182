package app.preferences;

import android.content.SharedPreferences;

import lk.a_2;
import mj.c_2;

/**
 * Builds PaymentPreferencesImpl from three SharedPreferences, passed by position as primary,
 * secondary, tertiary.
 */
public final class LogSettingsFactory implements c_2<PaymentPreferencesImpl> {
  private final a_2<SharedPreferences> primaryProvider;

  private final a_2<SharedPreferences> secondaryProvider;

  private final a_2<SharedPreferences> tertiaryProvider;

  public LogSettingsFactory(a_2<SharedPreferences> primaryProvider,
                            a_2<SharedPreferences> secondaryProvider,
                            a_2<SharedPreferences> tertiaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
  }

  public static LogSettingsFactory create(a_2<SharedPreferences> primaryProvider,
                                          a_2<SharedPreferences> secondaryProvider,
                                          a_2<SharedPreferences> tertiaryProvider) {
    return new LogSettingsFactory(primaryProvider, secondaryProvider, tertiaryProvider);
  }

  /**
   * Swapping two arguments compiles without error, because all three have the same type.
   */
  public static PaymentPreferencesImpl newInstance(SharedPreferences primaryPrefs,
                                                   SharedPreferences secondaryPrefs,
                                                   SharedPreferences tertiaryPrefs) {
    return new PaymentPreferencesImpl(primaryPrefs, secondaryPrefs, tertiaryPrefs);
  }

  @Override
  public PaymentPreferencesImpl get() {
    return newInstance(primaryProvider.get(), secondaryProvider.get(), tertiaryProvider.get());
  }
}
