package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * Yields the same type as the other SharedPreferences factories but comes from
 * provideActivePreferences; keep wiring distinct so the instances are not swapped.
 */
public final class SharedPreferencesFactory2 implements c_2<SharedPreferences> {
    private final a_2<Context> applicationContextProvider;

    public SharedPreferencesFactory2(a_2<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public SharedPreferences get() {
        return providePreferences2(applicationContextProvider.get());
    }

    public static SharedPreferencesFactory2 create(
        a_2<Context> applicationContextProvider) {
        return new SharedPreferencesFactory2(applicationContextProvider);
    }

    public static SharedPreferences providePreferences2(Context applicationContext) {
        return e_2.d(DataModule.INSTANCE.provideActivePreferences(applicationContext));
    }
}
