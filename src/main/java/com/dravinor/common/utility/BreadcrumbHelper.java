package com.dravinor.common.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravinor.common.setup.SetupStep;

/**
 * Fills a horizontal layout with one label per setup step; the current step is shown in bold.
 */
public final class BreadcrumbHelper {

    private BreadcrumbHelper() {
    }

    public static void showBreadcrumbs(LinearLayout layout, String currentStep, Context context) {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        for (SetupStep step : SetupStep.values()) {
            TextView crumb = new TextView(context);
            crumb.setText(step.toString());
            crumb.setTypeface(null, step.toString().equals(currentStep) ? Typeface.BOLD : Typeface.NORMAL);
            layout.addView(crumb);
        }
    }
}
