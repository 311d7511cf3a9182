// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: the action a non-fatals
// listener runs once it has handled a failed migration.
package nonfatalerror;

public interface NonFatalError {
    void onHandled();
}
