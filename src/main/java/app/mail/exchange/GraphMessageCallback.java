/*
 * Receives Graph messages one at a time, returning a boolean for each.
 */
package app.mail.exchange;

import com.microsoft.graph.models.Message;

public interface GraphMessageCallback {
     boolean onMessage(Message message);
}
