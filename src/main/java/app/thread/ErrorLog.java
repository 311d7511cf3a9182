package app.thread;

/** The owner a looper handler reports to; the handler only hands it out. */
public class ErrorLog {
}
