/*
 * Writes a LocationLiveData into a HomeActivityViewModel's fusedLocation field after construction.
 * The view model factory calls it as its last step.
 */
package com.dravinor.refactoring.features.home_activity;

import location.LocationLiveData;

public final class HomeActivityViewModelInjector {
  public static void injectFusedLocation(HomeActivityViewModel instance,
      LocationLiveData fusedLocation) {
    instance.fusedLocation = fusedLocation;
  }
}
