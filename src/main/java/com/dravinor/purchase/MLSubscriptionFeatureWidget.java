/*
 * A feature row is a compound view: an optional icon above an optional label. Its values come from
 * XML attributes when the view is built, or from setFeature at run time. Both paths end in
 * updateViews, which hides whichever part is missing.
 */
package com.dravinor.purchase;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.SubscriptionFeatureBinding;
import app.res.StyleableIds;

public class MLSubscriptionFeatureWidget extends FrameLayout {

    private SubscriptionFeatureBinding binding;

    private int iconResId;
    private CharSequence featureText;

    /**
     * The attributes are read before inflating because initView ends by drawing them.
     */
    public MLSubscriptionFeatureWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added, so the row becomes this frame's only child.
        binding = SubscriptionFeatureBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        updateViews();
    }

    private void updateViews() {
        // A resource id of 0 means no icon, so the image view is hidden rather than left blank.
        if (iconResId != 0) {
            binding.ivFeatureIcon.setVisibility(View.VISIBLE);
            binding.ivFeatureIcon.setImageResource(iconResId);
        } else {
            binding.ivFeatureIcon.setVisibility(View.GONE);
        }

        if (featureText != null) {
            binding.tvFeatureName.setVisibility(View.VISIBLE);
            binding.tvFeatureName.setText(featureText);
        } else {
            binding.tvFeatureName.setVisibility(View.GONE);
        }
    }

    /**
     * Index 0 holds the icon resource and index 1 the label. A missing attribute gives 0 or null,
     * which hides that part. The TypedArray is recycled so it returns to the shared pool.
     */
    public void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.SubscriptionFeatureWidget);
        iconResId = a.getResourceId(0, 0);
        featureText = a.getText(1);
        a.recycle();
    }

    /**
     * Replaces both values and redraws at once. Passing 0 or null hides the icon or the label.
     */
    public void setFeature(int iconRes, CharSequence text) {
        iconResId = iconRes;
        featureText = text;

        updateViews();
    }

}
