package app.log2;

import android.content.Context;

import com.dortelor.sdk.util.Dates;
import com.dortelor.sdk.util.m_2;
import config.LogSettings;

import java.util.ArrayList;
import java.util.List;

public class EventLog {

    private final LogSettings settings;
    private final RotatedFileLogger logger;

    public EventLog(Context context, String name, LogSettings settings) {
        logger = new RotatedFileLogger(context, name, 7);
        this.settings = settings;
    }

    public void logEvent(long time, Object... args) {
        Boolean enabled = settings.isEnabled();
        // Unlike SdkLogger, an undecided (null) setting counts as disabled here, and the event is
        // dropped, not buffered.
        if (enabled == null || !enabled) {
            return;
        }
        // One extra slot for the leading timestamp. For example, logEvent(t, "a", null) writes
        // "<time of t>,a,null".
        List<String> strings = new ArrayList<String>(args.length + 1);
        strings.add(Dates.j(time));
        for (Object o : args) {
            strings.add(o == null ? "null" : o.toString());
        }
        logger.writeLine(m_2.a(strings, ","));
    }
}
