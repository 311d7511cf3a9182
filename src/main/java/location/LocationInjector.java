/*
 * Writes LocationLiveData's location request and fused client fields directly. LocationFactory
 * calls both setters right after it constructs an instance.
 */
package location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

public final class LocationInjector {
  public static void setFusedLocationClient(LocationLiveData instance,
      FusedLocationProviderClient fusedLocationClient) {
    instance.fusedLocationClient = fusedLocationClient;
  }

  public static void setLocationRequest(LocationLiveData instance,
      LocationRequest locationRequest) {
    instance.locationRequest = locationRequest;
  }
}
