/*
 * Maps announcement items to calls on an AnnouncementView reached through the inherited
 * viewReference. notifyAnswer picks a one-option or two-option prompt by option count.
 * handleAnnouncementAction either opens the item's Android download link or dismisses the
 * announcement, then sets each item's answer to its first option. Every view call is skipped
 * without error when the reference is null or yields no view.
 */
package announcements;

import com.instabug.survey.announcements.models.Announcement;
import com.instabug.survey.announcements.models.AnnouncementItem;

import mvp.BasePresenter;

public class AnnouncementPresenter extends BasePresenter {

    public AnnouncementPresenter(AnnouncementView view) {
        super(view);
    }

    /**
     * Each item gets h() called with the first element of its r() list. Items whose r() is null
     * or empty are left unchanged.
     */
    private void stripAnswerLinks(Announcement announcements) {
        // A null item list leaves the announcement untouched.
        if (announcements.getAnnouncementItems() == null) {
            return;
        }
        for (AnnouncementItem survey : announcements.getAnnouncementItems()) {
            if (survey.getOptions() != null && survey.getOptions().size() > 0) {
                survey.setAnswer(survey.getOptions().get(0));
            }
        }
    }

    /**
     * Shows the title, description and first option, passed in that order as showAnswer's header,
     * Answer2 and Answer1; null or empty options show nothing.
     */
    public void notifyOneAnswer(AnnouncementItem announcement) {
        final String header = announcement.getTitle();
        final String Answer2 = announcement.getDescription();
        if (announcement.getOptions() != null && announcement.getOptions().size() > 0) {
            final String Answer1 = announcement.getOptions().get(0);
            if (this.viewReference!= null) {
                AnnouncementView view = ((AnnouncementView) this.viewReference.get());
                if ( view!= null) {
                    view.showAnswer(header, Answer2, Answer1);
                }
            }
        }
    }

    /**
     * A non-empty Android link is shown; any other item dismisses the announcement. The answer
     * rewrite on the second argument runs in both cases, even without a view, so that argument
     * must not be null.
     */
    public void handleAnnouncementAction(AnnouncementItem announcement, Announcement survey) {
        if (hasAnswerUrl(announcement)) {
            if (this.viewReference!= null) {
                AnnouncementView view = ((AnnouncementView) this.viewReference.get());
                if (view != null && announcement.getAnnouncementConfig() != null && announcement.getAnnouncementConfig().getDownloadLink() != null && announcement.getAnnouncementConfig().getDownloadLink().getAndroidLink() != null) {
                    view.showSurveyLink(announcement.getAnnouncementConfig().getDownloadLink().getAndroidLink());
                }
            }
        } else if (this.viewReference!= null) {
            AnnouncementView view = ((AnnouncementView) this.viewReference.get());
            if (view != null) {
                view.dismissAnnouncement();
            }
        }
        stripAnswerLinks(survey);
    }

    /**
     * Needs at least two options and shows only the first two, so options a, b, c display a and b.
     */
    public void notifyTwoAnswers(AnnouncementItem announcement) {
        final String type = announcement.getTitle();
        final String header = announcement.getDescription();
        if (announcement.getOptions() != null && announcement.getOptions().size() > 1) {
            final String Answer1 = announcement.getOptions().get(0);
            final String Answer2 = announcement.getOptions().get(1);
            if (this.viewReference!= null) {
                AnnouncementView view = ((AnnouncementView) this.viewReference.get());
                if (view != null) {
                    view.showSelectedAnswers(type, header, Answer1, Answer2);
                }
            }
        }
    }

    /**
     * Every step of config, download link and Android link must be present, and an empty link
     * counts as absent, which sends the caller to the dismiss path.
     */
    boolean hasAnswerUrl(AnnouncementItem announcement) {
        return announcement.getAnnouncementConfig() != null && announcement.getAnnouncementConfig().getDownloadLink() != null &&
                announcement.getAnnouncementConfig().getDownloadLink().getAndroidLink() != null && !announcement.getAnnouncementConfig().getDownloadLink().getAndroidLink().isEmpty();
    }

    /**
     * Null options show nothing; zero or one option goes to the single-answer path, which itself
     * shows nothing for zero, and two or more go to the two-answer path.
     */
    public void notifyAnswer(AnnouncementItem announcement) {
        if (announcement.getOptions() != null) {
            if ((announcement.getOptions().size() < 2)) {
                notifyOneAnswer(announcement);
            } else {
                notifyTwoAnswers(announcement);
            }
        }
    }
}
