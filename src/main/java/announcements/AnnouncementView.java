/*
 * Display operations the announcement presenter invokes: a one- or two-option prompt, an external
 * link, or dismissal.
 */
package announcements;

import mvp.BaseView;

public interface AnnouncementView extends BaseView {
    void showSelectedAnswers(String type, String header, String Answer1, String Answer2);

    void showAnswer(String header, String Answer2, String Answer1);

    void showSurveyLink(String url);

    void dismissAnnouncement();
}
