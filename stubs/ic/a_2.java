// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: (shrunk package ic) a
// termination log kept until it is uploaded; o() marks it as uploaded.
package ic;

public class a_2 {

    private final long id;
    private final long timestamp;
    private boolean uploaded;

    public a_2(long id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    public long getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public synchronized void o() {
        uploaded = true;
    }

    public synchronized boolean isUploaded() {
        return uploaded;
    }
}
