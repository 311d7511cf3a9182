package com.dravinor.refactoring.core.base;

import androidx.lifecycle.h0_2;

/**
 * Assigns the factory directly to the fragment's field, replacing any earlier value.
 */
public final class LifecycleFactoryBinder<V extends BaseViewModel> {

    public static <V extends BaseViewModel> void setViewModelFactory(ViewModelFragment<V> fragment, h0_2.b_2 viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
