/*
 * Builds a LocationLiveData for Dagger and fills its location request and fused location client
 * from the two providers through LocationInjector. Each get() call creates a new instance and
 * pulls a value from both providers.
 */
package location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationFactory implements Factory<LocationLiveData> {
  private final Provider<LocationRequest> locationRequestProvider;

  private final Provider<FusedLocationProviderClient> fusedClientProvider;

  public LocationFactory(Provider<LocationRequest> locationRequestProvider,
      Provider<FusedLocationProviderClient> fusedClientProvider) {
    this.locationRequestProvider = locationRequestProvider;
    this.fusedClientProvider = fusedClientProvider;
  }

  @Override
  public LocationLiveData get() {
    // The no-argument constructor runs before either field is set, so LocationLiveData cannot use
    // them while it is being constructed.
    LocationLiveData instance = newInstance();
    LocationInjector.setLocationRequest(instance, locationRequestProvider.get());
    LocationInjector.setFusedLocationClient(instance, fusedClientProvider.get());
    return instance;
  }

  public static LocationFactory create(Provider<LocationRequest> locationRequestProvider,
      Provider<FusedLocationProviderClient> fusedClientProvider) {
    return new LocationFactory(locationRequestProvider, fusedClientProvider);
  }

  public static LocationLiveData newInstance() {
    return new LocationLiveData();
  }
}
