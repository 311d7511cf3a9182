package app.log2;

import android.content.Context;
import android.util.Log;

import com.dortelor.sdk.util.Dates;
import com.dortelor.sdk.util.o_2;
import config.LogSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SdkLogger {

    /**
     * Static, so it is shared by every instance. It holds messages logged while the setting is
     * still null. Always lock on the list itself.
     */
    private static final List<PendingEntry> pending = new ArrayList<>();

    private final RotatedFileLogger fileLogger;
    private final LogSettings settings;
    private final String tag;
    private final o_2 clock;

    public SdkLogger(Context context, String tag, LogSettings settings, o_2 clock) {
        // Every instance writes to the same "logcat" file, whatever its tag.
        this.fileLogger = new RotatedFileLogger(context, "logcat", 7);
        this.settings = settings;
        this.tag = tag;
        this.clock = clock;
    }

    private PendingEntry createEntry(String message) {
        // The timestamp is taken now, so buffered lines keep their original time when flushed
        // later.
        return new PendingEntry(this.tag, Dates.j(clock.a()), message);
    }

    private void flushPending() {
        // Writing and clearing under one lock means entries added meanwhile are neither lost nor
        // written twice.
        synchronized (pending) {
            for (PendingEntry entry : pending) {
                writeEntry(entry);
            }
            pending.clear();
        }
    }

    private void writeEntry(PendingEntry entry) {
        this.fileLogger.writeLine(entry.timestamp + " " + entry.entryTag + ": " + entry.message);
    }

    private void logError(String message, Throwable t) {
        message = message + "\n" + t.getMessage();
        // Output order is the message, then the exception's message, then the stack trace, each on
        // its own line.
        log(message + "\n" + Log.getStackTraceString(t));
    }

    private void writeLine(String message) {
        this.fileLogger.writeLine(Dates.j(clock.a()) + " " + tag + ": " + message);
    }

    private boolean isEnabled() {
        Boolean enabled = settings.isEnabled();
        // Null counts as enabled so messages still reach log() and get buffered until the setting
        // is decided.
        return enabled == null || enabled;
    }

    private String format(String message, Object... args) {
        String formatted;
        try {
            // A fixed locale keeps number formatting the same on every device.
            formatted = String.format(Locale.ENGLISH, message, args);
        } catch (Exception e) {
            // When the format string does not fit the arguments, they are appended in parentheses
            // instead. For example, ("x=%d", "a") gives "x=%d (a)". With no args the message is
            // unchanged.
            StringBuilder sb = new StringBuilder();
            sb.append(message);
            int i = 0;
            int maxArg = args == null ? 0 : args.length;
            while (i < maxArg) {
                if (i == 0) {
                    sb.append(" (");
                }
                sb.append(args[i].toString());
                if (i < args.length - 1) {
                    sb.append(", ");
                }
                i++;
            }
            if (i > 0) {
                sb.append(")");
            }
            formatted = sb.toString();
        }
        return formatted;
    }

    private void log(String message) {
        Boolean enabled = settings.isEnabled();
        // null buffers, true flushes then writes, and false discards anything buffered.
        if (enabled == null) {
            synchronized (pending) {
                pending.add(createEntry(message));
            }
        } else if (enabled) {
            // Flushing first keeps earlier buffered lines ahead of this one in the file.
            flushPending();
            writeLine(message);
        } else {
            synchronized (pending) {
                if (!pending.isEmpty()) {
                    pending.clear();
                }
            }
        }
    }

    public void debug(String message, Object... args) {
        if (isEnabled()) {
            log(format(message, args));
        }
    }

    public void error(Throwable t, String message, Object... args) {
        logWithOptionalLogcat(false, t, message, args);
    }

    public void logWithOptionalLogcat(boolean logcat, Throwable t, String message, Object... args) {
        String combined = null;
        if (isEnabled()) {
            combined = format(message, args);
            logError(combined, t);
        }
        // Logcat output does not depend on the setting. The message is formatted at most once.
        if (logcat) {
            if (combined == null) {
                combined = format(message, args);
            }
            // Uses a fixed logcat tag, not this.tag.
            Log.e("Dortelor", combined, t);
        }
    }

    public void info(String message, Object... args) {
        if (isEnabled()) {
            log(format(message, args));
        }
    }

    public void warn(Throwable t, String message, Object... args) {
        if (isEnabled()) {
            logError(format(message, args), t);
        }
    }

    public void verbose(String message, Object... args) {
        if (isEnabled()) {
            log(format(message, args));
        }
    }

    public void trace(String message, Object... args) {
        if (isEnabled()) {
            log(format(message, args));
        }
    }

    /**
     * Carries its own tag because the shared list mixes entries from instances with different
     * tags.
     */
    private class PendingEntry {
        String entryTag;
        String message;
        String timestamp;

        PendingEntry(String entryTag, String timestamp, String message) {
            this.timestamp = timestamp;
            this.entryTag = entryTag;
            this.message = message;
        }
    }
}
