/*
 * Static setter that writes a ViewModelProvider.Factory straight into a BaseFragment's
 * viewModelFactory field, replacing any earlier value.
 */
package com.dravinor.refactoring.core.base;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryBinder<V extends BaseViewModel> {

    public static <V extends BaseViewModel> void setViewModelFactory(BaseFragment<V> fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
