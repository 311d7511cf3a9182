package display;

import android.app.Activity;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Display cutout (notch) helpers.
 */
public final class CutoutUtils {

    private CutoutUtils() {
    }

    /**
     * The insets, in pixels, that keep content clear of the display cutout: left, top, right and
     * bottom hold the inset on each side. All zero when the screen has no cutout or the window is
     * not attached yet.
     */
    public static Rect getSafeArea(Activity activity) {
        Rect safeArea = new Rect();
        if (activity == null || activity.getWindow() == null) {
            return safeArea;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        if (insets == null) {
            return safeArea;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        if (cutout != null) {
            safeArea.set(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                    cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
        }
        return safeArea;
    }
}
