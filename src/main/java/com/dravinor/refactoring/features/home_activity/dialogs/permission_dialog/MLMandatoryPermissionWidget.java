/*
 * Shows one permission row whose name and state come from XML attributes or from later setter
 * calls. The constructor reads the enabled flag, title and description first, then inflates the
 * binding and draws it, so the first render uses the attribute values. setTexts and setEnabled
 * change the same fields and redraw. When enabled, the enabled label is shown with the
 * description; otherwise only the disabled label is visible.
 */
package com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.res.StyleableIds;

import app.ui.binding.MandatoryPermissionBinding;

public class MLMandatoryPermissionWidget extends FrameLayout {

    private MandatoryPermissionBinding binding;
    private CharSequence title, description;
    private boolean enabled = true;

    public MLMandatoryPermissionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initViews, which renders from these fields right after inflating.
        readAttributes(attrs);
        initViews();
    }

    private void initViews() {
        binding = MandatoryPermissionBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        updateViews();
    }

    private void updateViews() {
        // A null title or description leaves whatever text the layout already holds.
        if (title != null)
            binding.tvName.setText(title);

        if (enabled) {
            binding.tvEnabled.setVisibility(VISIBLE);
            binding.tvDisabled.setVisibility(GONE);
            if (description != null)
                binding.tvEnabled.setText(description);
        } else {
            binding.tvEnabled.setVisibility(GONE);
            binding.tvDisabled.setVisibility(VISIBLE);
        }
    }

    public void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableIds.attrIdSet110);
        // styleable indices: 0 enabled, 1 title, 2 description
        enabled = attributes.getBoolean(0, true);
        title = attributes.getText(1);
        description = attributes.getText(2);
        attributes.recycle();
    }

    public void setTexts(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
        updateViews();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateViews();
    }

}
