/*
 * Dagger factory with no dependencies. get returns LocationModule.provideLocationRequest, and
 * Preconditions throws if that is null. create returns one shared instance.
 */
package app.di3;

import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationRequestFactory implements Factory<LocationRequest> {
    @Override
    public LocationRequest get() {
        return provideLocationRequest();
    }

    public static LocationRequestFactory create() {
        return LocationRequestFactoryHolder.INSTANCE;
    }

    public static LocationRequest provideLocationRequest() {
        return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationRequest());
    }

    /**
     * The JVM creates INSTANCE once, on the first access from create.
     */
    private static final class LocationRequestFactoryHolder {
        private static final LocationRequestFactory INSTANCE = new LocationRequestFactory();
    }
}
