// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: the store of bug reports
// not yet sent, kept in memory.
package bugscache;

import java.util.ArrayList;
import java.util.List;

public class BugsStore {

    private final List<Object> bugs = new ArrayList<>();

    public synchronized void insert(Object bug) {
        bugs.add(bug);
    }

    public synchronized int count() {
        return bugs.size();
    }

    public synchronized void deleteAll() {
        bugs.clear();
    }
}
