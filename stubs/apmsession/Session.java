// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: an APM session.
package apmsession;

public class Session {

    private final String id;

    public Session(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
