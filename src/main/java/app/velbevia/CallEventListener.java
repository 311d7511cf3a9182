package app.velbevia;

/**
 * Receives each call change with its time, state and call type.
 */
public interface CallEventListener {
	void onCallEvent(long eventTime, byte state, byte callType);
}
