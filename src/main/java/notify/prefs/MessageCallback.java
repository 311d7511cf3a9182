/*
 * Receives either a service message or that message with an error text on failure.
 */
package notify.prefs;

import com.dravinor.model.MLBaseServiceMessage;

public interface MessageCallback {
	public void onMessage(MLBaseServiceMessage message);
	public void onMessageFailed(MLBaseServiceMessage message, String errorString);
}
