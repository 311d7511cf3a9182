package manager;

import com.instabug.survey.announcements.models.Announcement;

/**
 * Holds the announcement being shown; release() lets it go once the announcement is dismissed.
 */
public final class AnnouncementManager {

    private static final AnnouncementManager instance = new AnnouncementManager();

    private Announcement current;

    private AnnouncementManager() {
    }

    public static AnnouncementManager getInstance() {
        return instance;
    }

    public synchronized void show(Announcement announcement) {
        current = announcement;
    }

    public synchronized Announcement getCurrent() {
        return current;
    }

    public synchronized void release() {
        current = null;
    }
}
