package app.preferences;

import android.content.SharedPreferences;

import lk.a_2;
import mj.c_2;

/**
 * Builds ExchangePreferencesImpl from one SharedPreferences source.
 */
public final class SessionSettingsFactory implements c_2<ExchangePreferencesImpl> {
  private final a_2<SharedPreferences> preferencesProvider;

  public SessionSettingsFactory(a_2<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static SessionSettingsFactory create(a_2<SharedPreferences> preferencesProvider) {
    return new SessionSettingsFactory(preferencesProvider);
  }

  public static ExchangePreferencesImpl newInstance(SharedPreferences preferences) {
    return new ExchangePreferencesImpl(preferences);
  }

  @Override
  public ExchangePreferencesImpl get() {
    return newInstance(preferencesProvider.get());
  }
}
