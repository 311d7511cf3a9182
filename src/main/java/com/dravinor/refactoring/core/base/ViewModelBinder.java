/*
 * Hands a Context to a view model through its setAppContext method.
 */
package com.dravinor.refactoring.core.base;

import android.content.Context;

public final class ViewModelBinder {

    public static void attachContext(BaseViewModel viewModel, Context context) {
        viewModel.setAppContext(context);
    }
}
