package announcements;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows an announcement's title and text. Confirm and dismiss close it; cancel cancels it.
 */
public class AnnouncementDialog extends AlertDialog {

    public AnnouncementDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), new AnnouncementConfirmListener(this));
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new AnnouncementCancelListener(this));
        setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(android.R.string.no), new AnnouncementDismissListener(this));
    }
}
