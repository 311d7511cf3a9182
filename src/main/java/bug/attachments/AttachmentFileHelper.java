package bug.attachments;

import com.instabug.bug.model.d_2;

/**
 * Bookkeeping for attachment files: once an attachment's file is deleted, it no longer points at
 * a local copy.
 */
public final class AttachmentFileHelper {

    private AttachmentFileHelper() {
    }

    public static void onAttachmentDeleted(d_2 attachment) {
        if (attachment != null) {
            attachment.setLocalPath(null);
        }
    }
}
