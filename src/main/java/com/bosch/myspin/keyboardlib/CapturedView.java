package com.bosch.myspin.keyboardlib;

import android.view.View;

import java.util.Objects;

/**
 * Captured views. The view instance, as well as it type, is stored here.
 */
public class CapturedView {
    /**
     * View provided by the caller.
     */
    private final View view;

    /**
     * Type of the stored view. Provided by the caller.
     */
    private CapturedViewType viewType;

    /**
     * Constructor. Storing the view immediately.
     * @param view The view, that will be stored.
     * @param type Type of the stored view.
     */
    public CapturedView(View view, CapturedViewType type) {
        this(view);
        this.viewType = type;
    }
    /**
     * Leaves the type null, so such an instance fails checkType but still matches an equal view in
     * lookups.
     */
    CapturedView(View view) {
        this.view = view;
    }

    /**
     * Get the type of the captured view.
     * @return Captured view type.
     */
    public CapturedViewType getType() {
        return viewType;
    }

    /**
     * Get stored view itself.
     * @return Captured view.
     */
    public View getView() {
        return view;
    }

    /**
     * Checking whether provided view is keyboard.
     * @return {@code true} if provided view is keyboard, else - {@code false}.
     */
    public boolean isKeyboardView() {
        return viewType != null && viewType == CapturedViewType.KEYBOARD_VIEW;
    }

    /**
     * Every view added for capture must carry a type; an untyped instance is rejected here.
     */
    void checkType() {
        if (viewType == null) {
            throw new IllegalArgumentException("View that will be captured must provide its type, otherwise it cannot be added.");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CapturedView.class != o.getClass()) return false;
        CapturedView that = (CapturedView) o;
        return Objects.equals(view, that.view);
    }

    @Override
    public int hashCode() {
        return Objects.hash(view);
    }

    /**
     * Enumeration of possible captured view types.
     */
    public enum CapturedViewType {
        /**
         * Activity content.
         */
        ACTIVITY_VIEW,
        /**
         * Keyboard view.
         */
        KEYBOARD_VIEW,
        /**
         * Dialog content.
         */
        DIALOG_VIEW
    }
}
