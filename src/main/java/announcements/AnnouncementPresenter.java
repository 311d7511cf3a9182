package announcements;

import com.instabug.survey.announcements.models.a_2;
import com.instabug.survey.announcements.models.c_2;

import mvp.BasePresenter;

/**
 * Every view call is skipped when viewReference or the view it holds is null.
 */
public class AnnouncementPresenter extends BasePresenter {

    public AnnouncementPresenter(AnnouncementView view) {
        super(view);
    }

    /**
     * Each item gets h() called with the first element of its r() list. Items whose r() is null
     * are left unchanged.
     */
    private void stripAnswerLinks(a_2 announcements) {
        if (announcements.t() == null) {
            return;
        }
        for (c_2 survey : announcements.t()) {
            if (survey.r() != null) {
                survey.h(survey.r().get(0));
            }
        }
    }

    public void notifyOneAnswer(c_2 announcement) {
        final String header = announcement.s();
        final String Answer2 = announcement.m();
        if (announcement.r() != null && announcement.r().size() > 0) {
            final String Answer1 = announcement.r().get(0);
            if (this.viewReference!= null) {
                AnnouncementView view = ((AnnouncementView) this.viewReference.get());
                if ( view!= null) {
                    view.showAnswer(header, Answer2, Answer1);
                }
            }
        }
    }

    /**
     * The link is shown only when it is non-empty; otherwise the view is dismissed.
     * stripAnswerLinks runs on the a_2 argument in both cases, after the view call.
     */
    public void handleAnnouncementAction(c_2 announcement, a_2 survey) {
        if (hasAnswerUrl(announcement)) {
            if (this.viewReference!= null) {
                AnnouncementView view = ((AnnouncementView) this.viewReference.get());
                if (view != null && announcement.a() != null && announcement.a().b() != null && announcement.a().b().b() != null) {
                    view.showSurveyLink(announcement.a().b().b());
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

    public void notifyTwoAnswers(c_2 announcement) {
        // s() is passed as the type here but as the header in notifyOneAnswer.
        final String type = announcement.s();
        final String header = announcement.m();
        if (announcement.r() != null && announcement.r().size() > 1) {
            final String Answer1 = announcement.r().get(0);
            final String Answer2 = announcement.r().get(1);
            if (this.viewReference!= null) {
                AnnouncementView view = ((AnnouncementView) this.viewReference.get());
                if (view != null) {
                    view.showSelectedAnswers(type, header, Answer1, Answer2);
                }
            }
        }
    }

    boolean hasAnswerUrl(c_2 announcement) {
        return announcement.a() != null && announcement.a().b() != null &&
                announcement.a().b().b() != null && !announcement.a().b().b().isEmpty();
    }

    /**
     * Fewer than two entries take the one-answer path, which shows nothing for an empty list. A
     * null r() shows nothing.
     */
    public void notifyAnswer(c_2 announcement) {
        if (announcement.r() != null) {
            if ((announcement.r().size() < 2)) {
                notifyOneAnswer(announcement);
            } else {
                notifyTwoAnswers(announcement);
            }
        }
    }
}
