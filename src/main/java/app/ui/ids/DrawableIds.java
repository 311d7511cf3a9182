/*
 * Holds four int constants; each value is one more than the one before.
 */
package app.ui.ids;

public final class DrawableIds {

    public static final int firstResId = 2131558471;
    public static final int secondResId = 2131558472;
    public static final int thirdResId = 2131558473;
    public static final int fourthResId = 2131558474;
}
