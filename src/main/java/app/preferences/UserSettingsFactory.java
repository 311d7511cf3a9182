/*
 * Dagger factory that builds a UserPrefs from three SharedPreferences providers. create only wraps
 * the providers, and each get() resolves all three and passes them to newInstance, so both paths
 * hand the constructor the same primary, secondary, tertiary order.
 */
package app.preferences;

import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class UserSettingsFactory implements Factory<UserPrefs> {
  private final Provider<SharedPreferences> primaryProvider;

  private final Provider<SharedPreferences> secondaryProvider;

  private final Provider<SharedPreferences> tertiaryProvider;

  public UserSettingsFactory(Provider<SharedPreferences> primaryProvider,
                             Provider<SharedPreferences> secondaryProvider,
                             Provider<SharedPreferences> tertiaryProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.tertiaryProvider = tertiaryProvider;
  }

  public static UserSettingsFactory create(Provider<SharedPreferences> primaryProvider,
                                           Provider<SharedPreferences> secondaryProvider,
                                           Provider<SharedPreferences> tertiaryProvider) {
    return new UserSettingsFactory(primaryProvider, secondaryProvider, tertiaryProvider);
  }

  /**
   * Used both by get() and by callers that already hold the three preferences.
   */
  public static UserPrefs newInstance(SharedPreferences primaryPrefs,
                                      SharedPreferences secondaryPrefs,
                                      SharedPreferences tertiaryPrefs) {
    return new UserPrefs(primaryPrefs, secondaryPrefs, tertiaryPrefs);
  }

  @Override
  public UserPrefs get() {
    // Nothing is cached: each call builds a new UserPrefs from what the providers return at that
    // moment.
    return newInstance(primaryProvider.get(), secondaryProvider.get(), tertiaryProvider.get());
  }
}
