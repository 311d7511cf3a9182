package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * Same type as the other SharedPreferences factories; this one comes from
 * provideGlobalPreferences, and the context is fetched again on every get().
 */
public final class SharedPreferencesFactory3 implements c_2<SharedPreferences> {
    private final a_2<Context> applicationContextProvider;

    public SharedPreferencesFactory3(a_2<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SharedPreferences get() {
        return providePreferences3(applicationContextProvider.get());
    }

    public static SharedPreferencesFactory3 create(
        a_2<Context> applicationContextProvider) {
        return new SharedPreferencesFactory3(applicationContextProvider);
    }

    public static SharedPreferences providePreferences3(Context applicationContext) {
        return e_2.d(DataModule.INSTANCE.provideGlobalPreferences(applicationContext));
    }
}
