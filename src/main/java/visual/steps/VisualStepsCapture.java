package visual.steps;

import android.content.Context;

import java.io.File;

/**
 * Where the screenshots of the user's steps are kept.
 */
public final class VisualStepsCapture {

    private VisualStepsCapture() {
    }

    public static File getStepsDirectory(Context context) {
        File directory = new File(context.getFilesDir(), "visual_steps");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }
}
