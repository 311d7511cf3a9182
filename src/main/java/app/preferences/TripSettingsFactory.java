/*
 * Dagger factory that builds a ModePrefs from three SharedPreferences providers. create only wraps
 * the providers, and each get() resolves all three and passes them to newInstance, so both paths
 * hand the constructor the same primary, secondary, tertiary order.
 */
package app.preferences;

import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class TripSettingsFactory implements Factory<ModePrefs> {
  private final Provider<SharedPreferences> primaryProvider;

  private final Provider<SharedPreferences> secondaryProvider;

  private final Provider<SharedPreferences> tertiaryProvider;

  public TripSettingsFactory(Provider<SharedPreferences> primaryProvider,
                             Provider<SharedPreferences> secondaryProvider,
                             Provider<SharedPreferences> tertiaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
  }

  public static TripSettingsFactory create(Provider<SharedPreferences> primaryProvider,
                                           Provider<SharedPreferences> secondaryProvider,
                                           Provider<SharedPreferences> tertiaryProvider) {
    return new TripSettingsFactory(primaryProvider, secondaryProvider, tertiaryProvider);
  }

  /**
   * Used both by get() and by callers that already hold the three preferences.
   */
  public static ModePrefs newInstance(SharedPreferences primaryPrefs,
                                      SharedPreferences secondaryPrefs,
                                      SharedPreferences tertiaryPrefs) {
    return new ModePrefs(primaryPrefs, secondaryPrefs, tertiaryPrefs);
  }

  @Override
  public ModePrefs get() {
    // Nothing is cached: each call builds a new ModePrefs from what the providers return at that
    // moment.
    return newInstance(primaryProvider.get(), secondaryProvider.get(), tertiaryProvider.get());
  }
}
