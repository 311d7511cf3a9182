// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: free space on the data partition.
package accessibility;

import android.os.Environment;
import android.os.StatFs;

public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    /** Free bytes on the data partition, in whole megabytes. */
    public static long getFreeStorageMb() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / (1024L * 1024L);
    }
}
