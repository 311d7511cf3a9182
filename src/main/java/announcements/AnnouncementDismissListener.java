/*
 * Dialog button handler with the same effect as the confirm one: it dismisses the
 * AnnouncementDialog it holds and ignores the click arguments.
 */
package announcements;

import android.content.DialogInterface;

class AnnouncementDismissListener implements DialogInterface.OnClickListener {
    final AnnouncementDialog dialog;

    AnnouncementDismissListener(AnnouncementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
