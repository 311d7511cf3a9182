package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * All four SharedPreferences factories yield the same type, so which preferences a consumer gets
 * depends only on the factory it is wired to; this one uses provideMyPreferences.
 */
public final class SharedPreferencesFactory implements c_2<SharedPreferences> {
    private final a_2<Context> applicationContextProvider;

    public SharedPreferencesFactory(a_2<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(applicationContextProvider.get());
    }

    public static SharedPreferencesFactory create(
        a_2<Context> applicationContextProvider) {
        return new SharedPreferencesFactory(applicationContextProvider);
    }

    public static SharedPreferences providePreferences(Context applicationContext) {
        return e_2.d(DataModule.INSTANCE.provideMyPreferences(applicationContext));
    }
}
