/*
 * Callback for deleting an attachment file. On success it passes the stored attachment to
 * AttachmentFileHelper.onAttachmentDeleted, and on failure it logs the error under the "IBG-BR"
 * tag. Both paths then report the same event code to EventTracker.
 */
package bug.attachments

import accessibility.IbgLogger
import callbacks.Callback
import com.instabug.bug.model.d_2
import tracking.EventTracker

class AttachmentDeleteCallback : Callback<Boolean?, Throwable> {
    private val attachment: d_2

    internal constructor(attachment: d_2) {
        this.attachment = attachment
    }

    /**
     * The deleted flag is never read, so a null or false result is handled the same as true.
     */
    override fun onSuccess(deleted: Boolean?) {
        AttachmentFileHelper.onAttachmentDeleted(attachment)
        EventTracker.instance.track(1)
    }


    override fun onFailure(error: Throwable) {
        IbgLogger.error(
            "IBG-BR",
            "Deleting attachment file failed due to: " + error.message, error
        )
        EventTracker.instance.track(1)
    }
}
