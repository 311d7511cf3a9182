package com.dravinor.services.floating_navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.ui.binding.FloatingNavigationForegroundButtonBinding;

/** A labelled button of the in-app floating navigation: background, icon and text. */
public class MLFloatingNavigationForegroundButtonWidget extends FrameLayout {

    private final FloatingNavigationForegroundButtonBinding binding;

    public MLFloatingNavigationForegroundButtonWidget(Context context) {
        this(context, null);
    }

    public MLFloatingNavigationForegroundButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = FloatingNavigationForegroundButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setIcon(@DrawableRes int iconRes) {
        binding.ivIcon.setImageResource(iconRes);
    }

    public void setText(@StringRes int textRes) {
        binding.text.setText(textRes);
    }

    /** iconRes -1 keeps the current icon. */
    public void setLabel(String label, @DrawableRes int iconRes) {
        binding.text.setText(label);
        if (iconRes != -1) setIcon(iconRes);
    }

    public void setBackground(@DrawableRes int backgroundRes) {
        binding.bg.setBackgroundResource(backgroundRes);
    }
}
