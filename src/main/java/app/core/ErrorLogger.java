/*
 * Static helpers that turn exceptions into stack-trace text and write them, or plain messages, at
 * Logger2's error level.
 */
package app.core;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import app.log.Logger2;

public class ErrorLogger {

    public static void logError(String label, Exception exception) {
        logErrorDetail(label, exception, false);
    }

    public static void logErrorDetail(String label, Exception exception, boolean includeUser) {
        String trace = stackTraceOf(exception);
        Logger2.error(label, trace);
    }

    public static void logMessage(String label, String stringMessage) {
        Logger2.error(label, stringMessage);
    }

    /**
     * Captures printStackTrace output, including any cause chain, in an in-memory StringWriter and
     * returns it as one string; the writers are closed only after the text is read.
     */
    public static String stackTraceOf(Exception e) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(new PrintWriter(writer));
        String stackTraceAsString = writer.toString();

        try {
            pw.close();
            writer.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return stackTraceAsString;
    }

}
