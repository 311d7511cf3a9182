/*
 * Dagger factory for FusedLocationProviderClient. get resolves the application Context from its
 * provider and passes it to LocationModule.provideFusedLocationClient. Preconditions throws if
 * that returns null.
 */
package app.di3;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FusedLocationClientFactory implements Factory<FusedLocationProviderClient> {
    private final Provider<Context> applicationContextProvider;

    public FusedLocationClientFactory(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public FusedLocationProviderClient get() {
        return provideFusedLocationClient(applicationContextProvider.get());
    }

    /**
     * create stores the provider only, so building the factory does not touch the Context or
     * location services.
     */
    public static FusedLocationClientFactory create(
        Provider<Context> applicationContextProvider) {
        return new FusedLocationClientFactory(applicationContextProvider);
    }

    public static FusedLocationProviderClient provideFusedLocationClient(Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideFusedLocationClient(applicationContext));
    }
}
