/*
 * Holds one int constant, resId, inlined at compile time where referenced.
 */
package app.ui.ids;

public final class DimenIds {

    public static final int resId = 2131886082;
}
