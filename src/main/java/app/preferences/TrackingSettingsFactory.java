/*
 * Dagger factory that builds a WeatherPrefs around one SharedPreferences, taken from its provider
 * on each get() call.
 */
package app.preferences;

import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class TrackingSettingsFactory implements Factory<WeatherPrefs> {
  private final Provider<SharedPreferences> preferencesProvider;

  public TrackingSettingsFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static TrackingSettingsFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new TrackingSettingsFactory(preferencesProvider);
  }

  public static WeatherPrefs newInstance(SharedPreferences preferences) {
    return new WeatherPrefs(preferences);
  }

  @Override
  public WeatherPrefs get() {
    // Builds a new instance on each call; whether the preferences are shared is up to the
    // provider.
    return newInstance(preferencesProvider.get());
  }
}
