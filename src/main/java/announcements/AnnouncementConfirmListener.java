/*
 * Dialog button handler that dismisses the AnnouncementDialog given at construction; the clicked
 * dialog and button index are ignored.
 */
package announcements;

import android.content.DialogInterface;

class AnnouncementConfirmListener implements DialogInterface.OnClickListener {
    final AnnouncementDialog dialog;

    AnnouncementConfirmListener(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
