package com.dravinor.refactoring.core.base;

import androidx.lifecycle.ViewModelProvider;

import location.LocationPermissionDialog;

import app.navigation.Navigator;

/**
 * Static setters that assign dependencies directly onto a BaseActivity's fields; each call
 * overwrites the earlier value, and null is stored as given.
 */
public final class BaseActivityBinder<V extends BaseViewModel> {

    public static <V extends BaseViewModel> void setInjector(BaseActivity<V> activity, LocationPermissionDialog injector) {
        activity.locationPermissionDialog = injector;
    }

    public static <V extends BaseViewModel> void setNavigator(BaseActivity<V> activity, Navigator navigator) {
        activity.progressDialog = navigator;
    }

    public static <V extends BaseViewModel> void setViewModelFactory(BaseActivity<V> activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
