package app.di3;

import app.preferences.StringStore;
import app.preferences.WeatherPrefs;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * WeatherPrefs is exposed as a StringStore through provideWeatherPreference; nothing is cached, so
 * every get() reads the provider again.
 */
public final class ServiceFactory2 implements c_2<StringStore> {
    private final a_2<WeatherPrefs> preferencesProvider;

    public ServiceFactory2(a_2<WeatherPrefs> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public StringStore get() {
        return provideService2(preferencesProvider.get());
    }

    public static ServiceFactory2 create(a_2<WeatherPrefs> preferencesProvider) {
        return new ServiceFactory2(preferencesProvider);
    }

    public static StringStore provideService2(WeatherPrefs preferences) {
        return e_2.d(DataModule.INSTANCE.provideWeatherPreference(preferences));
    }
}
