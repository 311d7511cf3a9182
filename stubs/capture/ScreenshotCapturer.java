// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: takes a screenshot
// of an activity's window by drawing its decor view into a bitmap (call on the UI thread).
package capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class ScreenshotCapturer {

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure(Throwable throwable);
    }

    private ScreenshotCapturer() {
    }

    public static void capture(Activity activity, Callback callback) {
        try {
            View root = activity.getWindow().getDecorView().getRootView();
            if (root.getWidth() <= 0 || root.getHeight() <= 0) {
                callback.onFailure(new IllegalStateException("activity window is not laid out"));
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            callback.onSuccess(bitmap);
        } catch (RuntimeException e) {
            callback.onFailure(e);
        }
    }
}
