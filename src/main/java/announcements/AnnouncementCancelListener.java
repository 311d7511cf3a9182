/*
 * Dialog button handler that cancels the AnnouncementDialog given at construction, ignoring the
 * clicked dialog and button index.
 */
package announcements;

import android.content.DialogInterface;

class AnnouncementCancelListener implements DialogInterface.OnClickListener {
    final AnnouncementDialog dialog;

    AnnouncementCancelListener(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.cancel();
    }
}
