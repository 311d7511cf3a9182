// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: something that counts and
// can be reset.
package lifecycle;

public interface Countable {
    int getCount();

    void reset();
}
