/*
 * Dagger factory that supplies SharedPreferences through DataModule.providePingPreferences. get
 * takes the application Context from its provider and hands it over, and Preconditions throws if
 * the result is null.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory4 implements Factory<SharedPreferences> {
    private final Provider<Context> applicationContextProvider;

    public SharedPreferencesFactory4(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SharedPreferences get() {
        // The Context is resolved on each call, and the returned preferences come straight from
        // providePingPreferences.
        return providePreferences4(applicationContextProvider.get());
    }

    public static SharedPreferencesFactory4 create(
        Provider<Context> applicationContextProvider) {
        return new SharedPreferencesFactory4(applicationContextProvider);
    }

    public static SharedPreferences providePreferences4(Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.providePingPreferences(applicationContext));
    }
}
