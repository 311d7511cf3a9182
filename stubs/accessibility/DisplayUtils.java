// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: screen orientation check
// (served OrientationUtils).
package accessibility;

import android.content.Context;

import com.instabug.library.util.OrientationUtils;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static boolean isLandscape(Context context) {
        return OrientationUtils.isInLandscape(context);
    }
}
