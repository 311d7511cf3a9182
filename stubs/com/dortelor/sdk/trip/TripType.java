// Stand-in for the telematics SDK (com.dortelor.sdk.trip), which no registry serves: kind of trip.
package com.dortelor.sdk.trip;

public enum TripType {
    EXTERNAL_TRIP
}
