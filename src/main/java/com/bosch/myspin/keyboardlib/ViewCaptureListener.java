package com.bosch.myspin.keyboardlib;

/**
 * Listener for size and position changes of captured views.
 */
public interface ViewCaptureListener {
    /**
     * The size of the View has changed.
     * @param width New width of the view.
     * @param height New height of the view.
     */
    void onSizeChanged(int width, int height);

    /**
     * The position of the View has changed.
     * @param newX New x coordinate of the view.
     * @param newY New y coordinate of the view.
     */
    void onPositionChanged(int newX, int newY);
}
