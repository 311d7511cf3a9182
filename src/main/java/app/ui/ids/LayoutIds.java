/*
 * Holds two int constants; the second is one more than the first.
 */
package app.ui.ids;

public final class LayoutIds {

    public static final int firstResId = 2131165275;
    public static final int secondResId = 2131165276;
}
