package app.di3;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import lk.a_2;
import mj.c_2;
import mj.e_2;

/**
 * This class holds no client; every get() fetches the context again and asks LocationModule for a
 * client.
 */
public final class FusedLocationClientFactory implements c_2<FusedLocationProviderClient> {
    private final a_2<Context> applicationContextProvider;

    public FusedLocationClientFactory(a_2<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public FusedLocationProviderClient get() {
        return provideFusedLocationClient(applicationContextProvider.get());
    }

    public static FusedLocationClientFactory create(
        a_2<Context> applicationContextProvider) {
        return new FusedLocationClientFactory(applicationContextProvider);
    }

    public static FusedLocationProviderClient provideFusedLocationClient(Context applicationContext) {
        return e_2.d(LocationModule.INSTANCE.provideFusedLocationClient(applicationContext));
    }
}
