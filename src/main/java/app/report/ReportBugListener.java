package app.report;

/** Receives the text the user typed in the bug-report dialog. */
public interface ReportBugListener {
    void onSubmit(String message);
}
