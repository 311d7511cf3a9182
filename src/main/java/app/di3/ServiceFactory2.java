/*
 * Dagger factory for StringStore. get pulls a WeatherPrefs from preferencesProvider and hands it
 * to DataModule.provideWeatherPreference, with Preconditions throwing on a null result.
 */
package app.di3;

import app.preferences.StringStore;
import app.preferences.WeatherPrefs;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory2 implements Factory<StringStore> {
    private final Provider<WeatherPrefs> preferencesProvider;

    public ServiceFactory2(Provider<WeatherPrefs> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public StringStore get() {
        // The preferences object is fetched anew on each call rather than reused.
        return provideService2(preferencesProvider.get());
    }

    public static ServiceFactory2 create(Provider<WeatherPrefs> preferencesProvider) {
        return new ServiceFactory2(preferencesProvider);
    }

    public static StringStore provideService2(WeatherPrefs preferences) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideWeatherPreference(preferences));
    }
}
