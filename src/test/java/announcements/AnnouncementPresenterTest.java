package announcements;

import static org.junit.Assert.assertTrue;

import com.instabug.survey.announcements.models.Announcement;
import com.instabug.survey.announcements.models.AnnouncementItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** An announcement action on an item with no options dismisses the announcement. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementPresenterTest {

    @Test
    public void actionOnItemWithoutOptionsDismisses() {
        AnnouncementItem item = new AnnouncementItem();
        item.setOptions(new ArrayList<>());
        Announcement announcement = new Announcement();
        announcement.setAnnouncementItems(new ArrayList<>(Collections.singletonList(item)));
        boolean[] dismissed = {false};
        AnnouncementView view = new AnnouncementView() {
            @Override public void showSelectedAnswers(String type, String header, String first, String second) {}
            @Override public void showAnswer(String header, String description, String answer) {}
            @Override public void showSurveyLink(String link) {}
            @Override public void dismissAnnouncement() { dismissed[0] = true; }
        };

        new AnnouncementPresenter(view).handleAnnouncementAction(item, announcement);

        assertTrue(dismissed[0]);
    }
}
