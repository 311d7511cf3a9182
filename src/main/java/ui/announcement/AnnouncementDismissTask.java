/*
 * Finishes an announcement dismissal. It resets AnnouncementState for fly-in announcements, then
 * releases the AnnouncementManager and marks the view as not closeable.
 */
package ui.announcement;

import announcements.AnnouncementPresenter;
import manager.AnnouncementManager;

import state.AnnouncementState;

class AnnouncementDismissTask implements Runnable {
	final com.instabug.survey.announcements.models.Announcement announcement;
	final AnnouncementViewCallback listener;

	AnnouncementDismissTask(AnnouncementPresenter presenter, com.instabug.survey.announcements.models.Announcement announcement, AnnouncementViewCallback listener) {
		this.announcement = announcement;
		this.listener = listener;
	}

	@Override // java.lang.Runnable
	public void run() {
		// Only type 100 resets state. Other types just release the manager and update the view.
		if (this.announcement.getType() == 100) {
			AnnouncementState.reset();
		}
		AnnouncementManager.getInstance().release();
		this.listener.setCloseable(false);
	}
}
