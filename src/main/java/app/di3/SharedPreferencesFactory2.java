/*
 * Dagger factory that supplies SharedPreferences through DataModule.provideActivePreferences. get
 * resolves the application Context from its provider and passes it on, and Preconditions throws if
 * the module returns null.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory2 implements Factory<SharedPreferences> {
    private final Provider<Context> applicationContextProvider;

    public SharedPreferencesFactory2(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SharedPreferences get() {
        // Every call resolves the Context again. The instance returned is whatever
        // provideActivePreferences gives for it.
        return providePreferences2(applicationContextProvider.get());
    }

    public static SharedPreferencesFactory2 create(
        Provider<Context> applicationContextProvider) {
        return new SharedPreferencesFactory2(applicationContextProvider);
    }

    public static SharedPreferences providePreferences2(Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideActivePreferences(applicationContext));
    }
}
