/*
 * Switches an activity between immersive fullscreen and normal display. hide sets immersive
 * system-UI flags on the window's decor view and removes the views given to the constructor from
 * layout. show puts only the layout-stable flag back and makes those same views visible again. The
 * views array fixed at construction is the state both calls share.
 */
package app.device;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class FullscreenHelper {

    private Activity activity;
    private View[] views;

    public FullscreenHelper(Activity activity, View... views) {
        this.activity = activity;
        this.views = views;
    }

    private void setImmersiveFlags(View view) {
        // IMMERSIVE_STICKY lets swiped-in bars hide again by themselves. The LAYOUT_* flags lay
        // content out as if the bars were absent, so it does not shift when the bars come and go.
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void setStableFlags(View view) {
        // The flags are replaced rather than merged, so this clears the hide and fullscreen bits
        // and brings the system bars back.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void hide() {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        setImmersiveFlags(decorView);
        for (View view : views) {
            // GONE also frees the views' layout space, unlike INVISIBLE.
            view.setVisibility(View.GONE);
            view.invalidate();
        }
    }

    public void show() {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        setStableFlags(decorView);
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        }
    }
}
