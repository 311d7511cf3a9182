/*
 * Exposes one shared Countable whose reset and getCount calls forward to a private CounterState.
 */
package lifecycle;

final class CounterHolder implements Countable {

    public static final CounterHolder instance = new CounterHolder();

    private final CounterState state = new CounterState();

    private CounterHolder() {
    }

    @Override
    public void reset() {
        state.reset();
    }

    @Override
    public int getCount() {
        return state.getCount();
    }
}
