/*
 * Dagger factory that builds a PaymentPreferencesImpl from three SharedPreferences providers.
 * create only wraps the providers. Each get() resolves all three and passes them to newInstance,
 * the one place the constructor is called, so both paths use the same primary, secondary, tertiary
 * order.
 */
package app.preferences;

import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LogSettingsFactory implements Factory<PaymentPreferencesImpl> {
  private final Provider<SharedPreferences> primaryProvider;

  private final Provider<SharedPreferences> secondaryProvider;

  private final Provider<SharedPreferences> tertiaryProvider;

  public LogSettingsFactory(Provider<SharedPreferences> primaryProvider,
                            Provider<SharedPreferences> secondaryProvider,
                            Provider<SharedPreferences> tertiaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
  }

  public static LogSettingsFactory create(Provider<SharedPreferences> primaryProvider,
                                          Provider<SharedPreferences> secondaryProvider,
                                          Provider<SharedPreferences> tertiaryProvider) {
    return new LogSettingsFactory(primaryProvider, secondaryProvider, tertiaryProvider);
  }

  /**
   * Callers that already hold the three preferences can use this without the provider objects.
   */
  public static PaymentPreferencesImpl newInstance(SharedPreferences primaryPrefs,
                                                   SharedPreferences secondaryPrefs,
                                                   SharedPreferences tertiaryPrefs) {
    return new PaymentPreferencesImpl(primaryPrefs, secondaryPrefs, tertiaryPrefs);
  }

  @Override
  public PaymentPreferencesImpl get() {
    // Nothing is cached: every call builds a new instance from whatever the three providers return
    // at that moment.
    return newInstance(primaryProvider.get(), secondaryProvider.get(), tertiaryProvider.get());
  }
}
