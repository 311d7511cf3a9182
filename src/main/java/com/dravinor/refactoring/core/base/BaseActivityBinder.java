/*
 * Static setters that write a location permission dialog, a progress dialog and a
 * ViewModelProvider.Factory straight into a BaseActivity's fields, replacing any value already
 * there. V only ties the activity's view model type to BaseViewModel.
 */
package com.dravinor.refactoring.core.base;

import androidx.lifecycle.ViewModelProvider;

import location.LocationPermissionDialog;

import progress.ProgressDialogFragment;

public final class BaseActivityBinder<V extends BaseViewModel> {

    public static <V extends BaseViewModel> void setLocationPermissionDialog(BaseActivity<V> activity, LocationPermissionDialog locationPermissionDialog) {
        activity.locationPermissionDialog = locationPermissionDialog;
    }

    public static <V extends BaseViewModel> void setProgressDialog(BaseActivity<V> activity, ProgressDialogFragment progressDialog) {
        activity.progressDialog = progressDialog;
    }

    public static <V extends BaseViewModel> void setViewModelFactory(BaseActivity<V> activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
