/*
 * Dagger factory for SharedPreferences. get resolves the application Context and passes it to
 * DataModule.provideMyPreferences, and Preconditions throws if that returns null. The four
 * SharedPreferences factories here differ only in which DataModule method they call.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> applicationContextProvider;

    public SharedPreferencesFactory(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SharedPreferences get() {
        // The Context is taken from the provider on every call; the result depends entirely on
        // provideMyPreferences.
        return providePreferences(applicationContextProvider.get());
    }

    public static SharedPreferencesFactory create(
        Provider<Context> applicationContextProvider) {
        return new SharedPreferencesFactory(applicationContextProvider);
    }

    public static SharedPreferences providePreferences(Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMyPreferences(applicationContext));
    }
}
