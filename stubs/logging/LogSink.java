/* Stand-in for the remote log-shipping library (not served): create() gives a sink whose lines
 * go to the device log (android.util.Log) only; nothing leaves the device. */
package logging;

import android.content.Context;
import android.util.Log;

public class LogSink {
    private final String tag;

    private LogSink(String tag) {
        this.tag = tag;
    }

    public static LogSink create(Context context, boolean sendUncaught, boolean sendLogcat, boolean useSsl,
                                 Object hostConfig, int port, String token, boolean enabled) {
        return new LogSink("RemoteLog");
    }

    public void log(String message) {
        Log.i(tag, message);
    }
}
