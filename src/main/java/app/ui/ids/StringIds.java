/*
 * Holds one int constant, resId, inlined at compile time where referenced.
 */
package app.ui.ids;

public final class StringIds {

    public static final int resId = 2131099685;
}
