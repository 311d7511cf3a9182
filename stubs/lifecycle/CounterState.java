// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: a thread-safe counter.
package lifecycle;

import java.util.concurrent.atomic.AtomicInteger;

public class CounterState {

    private final AtomicInteger count = new AtomicInteger();

    public int increment() {
        return count.incrementAndGet();
    }

    public int getCount() {
        return count.get();
    }

    public void reset() {
        count.set(0);
    }
}
