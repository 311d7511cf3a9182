/*
 * Callback parameter of fetchMessageList, declaring a per-message hook and a cancellation query.
 */
package app.mail.service;

import com.dravinor.model.email.MLEmailServiceMessage;

public interface MessageCallback {
    boolean onMessage(MLEmailServiceMessage message);

    boolean isCancelled();
}
