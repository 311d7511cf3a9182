/*
 * Callback told when an announcement is shown and when it is dismissed.
 */
package ui.announcement;

public interface AnnouncementCallback {
	void onAnnouncementShown(com.instabug.survey.announcements.models.Announcement announcement);

	void onAnnouncementDismissed(com.instabug.survey.announcements.models.Announcement announcement);
}
