package app.preferences;

import android.content.SharedPreferences;

import lk.a_2;
import mj.c_2;

/**
 * Builds WeatherPrefs from one SharedPreferences source.
 */
public final class TrackingSettingsFactory implements c_2<WeatherPrefs> {
  private final a_2<SharedPreferences> preferencesProvider;

  public TrackingSettingsFactory(a_2<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static TrackingSettingsFactory create(a_2<SharedPreferences> preferencesProvider) {
    return new TrackingSettingsFactory(preferencesProvider);
  }

  public static WeatherPrefs newInstance(SharedPreferences preferences) {
    return new WeatherPrefs(preferences);
  }

  @Override
  public WeatherPrefs get() {
    return newInstance(preferencesProvider.get());
  }
}
