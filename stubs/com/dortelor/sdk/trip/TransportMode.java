// Stand-in for the telematics SDK (com.dortelor.sdk.trip), which no registry serves: transport mode of a trip.
package com.dortelor.sdk.trip;

public enum TransportMode {
    CAR
}
