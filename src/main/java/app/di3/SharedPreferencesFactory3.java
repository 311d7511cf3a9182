/*
 * Dagger factory that supplies SharedPreferences through DataModule.provideGlobalPreferences. get
 * reads the application Context from its provider and passes it to that method, and a null return
 * throws via Preconditions.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory3 implements Factory<SharedPreferences> {
    private final Provider<Context> applicationContextProvider;

    public SharedPreferencesFactory3(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SharedPreferences get() {
        // No instance is cached here; each get asks the provider and provideGlobalPreferences
        // again.
        return providePreferences3(applicationContextProvider.get());
    }

    public static SharedPreferencesFactory3 create(
        Provider<Context> applicationContextProvider) {
        return new SharedPreferencesFactory3(applicationContextProvider);
    }

    public static SharedPreferences providePreferences3(Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideGlobalPreferences(applicationContext));
    }
}
