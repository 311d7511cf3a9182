// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: a recorded UI trace (one
// screen's timing), filed under the APM session it belongs to.
package tracemodel;

public class ErrorLog {

    private final String name;
    private final long startTime;
    private final long duration;
    private String sessionId;

    public ErrorLog(String name, long startTime, long duration) {
        this.name = name;
        this.startTime = startTime;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
