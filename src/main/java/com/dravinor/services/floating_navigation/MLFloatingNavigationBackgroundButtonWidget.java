package com.dravinor.services.floating_navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.ui.binding.FloatingNavigationBackgroundButtonBinding;

/**
 * A round icon button of the floating navigation shown over other apps; it has no room for
 * text, so its label is the content description.
 */
public class MLFloatingNavigationBackgroundButtonWidget extends FrameLayout {

    private final FloatingNavigationBackgroundButtonBinding binding;

    public MLFloatingNavigationBackgroundButtonWidget(Context context) {
        this(context, null);
    }

    public MLFloatingNavigationBackgroundButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = FloatingNavigationBackgroundButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setIcon(@DrawableRes int iconRes) {
        binding.icon.setImageResource(iconRes);
    }

    public void setText(@StringRes int textRes) {
        setContentDescription(getContext().getString(textRes));
    }

    /** iconRes -1 keeps the current icon. */
    public void setLabel(String label, @DrawableRes int iconRes) {
        setContentDescription(label);
        if (iconRes != -1) setIcon(iconRes);
    }

    public void setBackground(@DrawableRes int backgroundRes) {
        binding.background.setImageResource(backgroundRes);
    }
}
