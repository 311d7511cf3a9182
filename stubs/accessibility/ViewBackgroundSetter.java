// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: tints a view's background
// (served DrawableUtils).
package accessibility;

import android.view.View;

import com.instabug.library.util.DrawableUtils;

public final class ViewBackgroundSetter {

    private ViewBackgroundSetter() {
    }

    public static void applyBackground(View view, int color) {
        DrawableUtils.setColor(view, color);
    }
}
