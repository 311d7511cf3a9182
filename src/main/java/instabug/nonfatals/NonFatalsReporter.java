package instabug.nonfatals;

import com.instabug.library.core.InstabugCore;

/**
 * Reports an error of the SDK itself as a non-fatal.
 */
public final class NonFatalsReporter {

    private NonFatalsReporter() {
    }

    public static void reportError(Throwable error, String message) {
        InstabugCore.reportError(error, message);
    }
}
