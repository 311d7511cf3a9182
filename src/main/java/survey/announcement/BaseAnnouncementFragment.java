/*
 * Base for fragments shown in the announcement activity. When hosted there, the fragment takes the
 * announcement from the activity before the base onCreate runs, and it turns off the activity's
 * transparent background once the views are built. Resume and destroy are reported to the
 * analytics logger, and the container reference is dropped on destroy. Under any other host, the
 * announcement stays null.
 */
package survey.announcement;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.instabug.survey.announcements.models.Announcement;
import com.instabug.survey.announcements.models.AnnouncementItem;
import com.instabug.survey.announcements.ui.activity.AnnouncementActivity;

import analytics.AnalyticsLogger;

import fragment.BaseFragment;

public abstract class BaseAnnouncementFragment extends BaseFragment {

    protected Announcement announcement;
    protected AnnouncementItem announcementItem;
    public RelativeLayout container ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Done before super.onCreate so the field is already set while the base class runs its own
        // onCreate.
        if (getHostActivity() instanceof AnnouncementActivity) {
            announcement = ((AnnouncementActivity) getHostActivity()).getAnnouncement();
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews(View root, @Nullable Bundle bundle) {
        if (getHostActivity() instanceof AnnouncementActivity) {
            ((AnnouncementActivity) getHostActivity()).setBackgroundTransparent(false);
        }
    }


    @Override
    public void onDestroy() {
        // Releases the container view reference so the destroyed fragment no longer holds it.
        container = null;
        AnalyticsLogger.onScreenDestroyed();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.onScreenResumed();
    }
}
