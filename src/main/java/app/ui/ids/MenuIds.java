/*
 * Holds four ascending int constants; the second and third differ by two, the others by one.
 */
package app.ui.ids;

public final class MenuIds {

    public static final int firstResId = 2131230923;
    public static final int secondResId = 2131230924;
    public static final int thirdResId = 2131230926;
    public static final int fourthResId = 2131230927;

}
