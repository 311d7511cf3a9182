package app.di3;

import com.google.android.gms.location.LocationRequest;

import mj.c_2;
import mj.e_2;

/**
 * Stateless, so create() returns one shared instance, built when the holder class first loads.
 */
public final class LocationRequestFactory implements c_2<LocationRequest> {
    @Override
    public LocationRequest get() {
        return provideLocationRequest();
    }

    public static LocationRequestFactory create() {
        return LocationRequestFactoryHolder.INSTANCE;
    }

    public static LocationRequest provideLocationRequest() {
        return e_2.d(LocationModule.INSTANCE.provideLocationRequest());
    }

    private static final class LocationRequestFactoryHolder {
        private static final LocationRequestFactory INSTANCE = new LocationRequestFactory();
    }
}
