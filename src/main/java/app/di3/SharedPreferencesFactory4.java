package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * Same type as the other SharedPreferences factories; this one comes from providePingPreferences,
 * and each get() fetches the context again.
 */
public final class SharedPreferencesFactory4 implements c_2<SharedPreferences> {
    private final a_2<Context> applicationContextProvider;

    public SharedPreferencesFactory4(a_2<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SharedPreferences get() {
        return providePreferences4(applicationContextProvider.get());
    }

    public static SharedPreferencesFactory4 create(
        a_2<Context> applicationContextProvider) {
        return new SharedPreferencesFactory4(applicationContextProvider);
    }

    public static SharedPreferences providePreferences4(Context applicationContext) {
        return e_2.d(DataModule.INSTANCE.providePingPreferences(applicationContext));
    }
}
