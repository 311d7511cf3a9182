/*
 * Dagger factory that builds an ExchangePreferencesImpl around one SharedPreferences, taken from
 * its provider on each get() call.
 */
package app.preferences;

import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SessionSettingsFactory implements Factory<ExchangePreferencesImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  public SessionSettingsFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static SessionSettingsFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new SessionSettingsFactory(preferencesProvider);
  }

  public static ExchangePreferencesImpl newInstance(SharedPreferences preferences) {
    return new ExchangePreferencesImpl(preferences);
  }

  @Override
  public ExchangePreferencesImpl get() {
    // Builds a new instance on each call; sharing depends only on what the provider returns.
    return newInstance(preferencesProvider.get());
  }
}
