/*
 * ButterKnife binding that assigns the activity's options container from the given root view,
 * throwing if the view is missing or of another type. unbind clears the field again.
 */
package com.dravinor.settings.advanced;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravinor.R;

public class MLAdvancedSettingsActivity_ViewBinding implements Unbinder {
    private MLAdvancedSettingsActivity target;

    public MLAdvancedSettingsActivity_ViewBinding(MLAdvancedSettingsActivity target, View source) {
        this.target = target;

        target.mVGGlobalOptions = Utils.findRequiredViewAsType(source, R.id.vgGlobalOptions, "field 'mVGGlobalOptions'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        MLAdvancedSettingsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVGGlobalOptions = null;
    }
}
