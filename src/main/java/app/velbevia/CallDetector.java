package app.velbevia;

import com.dortelor.com.microsoft.thrifty.Struct;

import java.util.Map;

/**
 * Contract for a call source: availability, start and stop, current call state and required
 * events.
 */
public interface CallDetector {
	void setListener(CallEventListener listener);
	boolean isAvailable();
	boolean start();
	boolean stop();
	boolean isStarted();
	Byte getCallState();
	Map<Class<? extends Struct>, Long> getRequiredEvents();
}
