/*
 * Appends lines to one log file per calendar day in a shared log directory, and deletes this base
 * name's dated files once they are older than a retention period. The directory is resolved once
 * and cached in a static field. On that first resolution, files whose names carry a recognised
 * prefix are copied in from the older external and internal "logs" directories, and the originals
 * are deleted. writeLine prunes expired files only when the day's file does not exist yet, which
 * is usually the first write of a day.
 */
package app.log2;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.dortelor.sdk.util.Dates;
import com.dortelor.sdk.util.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class RotatedFileLogger {

    /**
     * Shared by every instance; set by the first getLogDir call and never reset, so later calls
     * ignore their Context argument.
     */
    private static File logDir;

    private final Context context;
    private final String baseName;
    private final int retentionDays;

    RotatedFileLogger(Context context, String baseName, int retentionDays) {
        this.context = context;
        this.baseName = baseName;
        this.retentionDays = retentionDays;
    }

    private File currentLogFile() {
        // The name is the base name, a dash and today's date as yyyyMMdd digits, so each new day
        // starts a new file.
        return new File(getLogDir(context), this.baseName + "-" + Dates.format(System.currentTimeMillis(), "yyyyMMdd"));
    }

    /**
     * Deletes every file directly in the log directory whatever its base name; listFiles returns
     * null when the directory cannot be listed, which ends the call.
     */
    public static void clearLogs(Context context) {
        File[] files = getLogDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }

    private static void moveFiles(File source, File target) {
        if (source.exists()) {
            // Files are moved by copy then delete, and only those accepted by hasKnownPrefix; a
            // failed copy leaves the source file where it was.
            for (File f : FileUtil.listFiles(source, true)) {
                if (!hasKnownPrefix(f.getName())) {
                    continue;
                }
                try {
                    FileUtil.copyFile(f, new File(target, f.getName()));
                    f.delete();
                } catch (IOException e) {
                }
            }
            // The old directory is removed only once nothing is left in it, so any unmoved file
            // keeps it in place.
            if (FileUtil.listFiles(source, false).isEmpty()) {
                source.delete();
            }
        }
    }

    /**
     * Only names starting with baseName and a dash are checked.
     */
    private void deleteExpired(File[] files) {
        for (File f : files) {
            if (f.getName().startsWith(baseName + "-")) {
                String[] chunks = f.getName().split("-");
                try {
                    // The last dash-separated chunk, with a trailing ".gz" removed, is the date; 8
                    // characters means a day stamp, anything else is read as a stamp that includes
                    // the time.
                    String dateStr = chunks[chunks.length - 1].replaceAll(".gz$", "");
                    Date d = Dates.parse(dateStr, dateStr.length() == 8 ? "yyyyMMdd" : "yyyyMMddHHmmss");
                    // A file goes once its date plus retentionDays is no longer after now; with 7
                    // days, a file stamped the 1st is removed from seven days after that stamp
                    // onward.
                    if (d != null && !Dates.addDays(d, retentionDays).after(Dates.now())) {
                        f.delete();
                    }
                } catch (IllegalArgumentException e) {

                }
            }
        }
    }

    private static boolean hasKnownPrefix(String name) {
        String[] lowerCase = new String[]{"logcat-", "exception-", "services-", "usage-", "tasks-", "inference-"};
        for (int i = 0; i < lowerCase.length; i++) {
            if (name.startsWith(lowerCase[i])) {
                return true;
            }
        }
        return false;
    }

    private static File getExternalLogDir(Context context) {
        return new File(context.getExternalFilesDir(null), "logs");
    }

    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Synchronized, so concurrent first calls create the directory and migrate old files only
     * once; the mkdir result is not checked.
     */
    public static synchronized File getLogDir(Context context) {
        if (logDir == null) {
            logDir = new File(context.getNoBackupFilesDir(), "examplecorp-logs");
            if (!logDir.exists()) {
                logDir.mkdir();
            }
            // The external directory is only migrated while storage state reads "mounted".
            if (isExternalStorageMounted()) {
                moveFiles(getExternalLogDir(context), logDir);
            }
            moveFiles(getInternalLogDir(context), logDir);
        }
        return logDir;
    }

    private static File getInternalLogDir(Context context) {
        return new File(context.getNoBackupFilesDir(), "logs");
    }

    /**
     * Each line opens the file in append mode and closes it again; a write failure is logged as a
     * warning and not thrown.
     */
    void writeLine(String line) {
        File currentFile = currentLogFile();

        if (!currentFile.exists()) {
            pruneOldFiles();
        }

        try (PrintWriter out = new PrintWriter(new FileWriter(currentFile, true))) {
            out.println(line);
        } catch (IOException e) {
            Log.w("RotatedFileLogger", "Cannot write log to file", e);
        }
    }

    /**
     * A retentionDays of -1 turns pruning off.
     */
    void pruneOldFiles() {
        if (this.retentionDays == -1) {
            return;
        }

        File dir = getLogDir(context);
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        deleteExpired(files);
    }
}
