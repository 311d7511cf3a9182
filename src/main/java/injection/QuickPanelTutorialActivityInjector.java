package injection;

import com.dravinor.refactoring.features.settings.quick_panel_tutorial.QuickPanelTutorialActivity;

import dagger.android.AndroidInjector;

/**
 * Per-activity injector for QuickPanelTutorialActivity, created by AppComponent through Builder.
 */
public interface QuickPanelTutorialActivityInjector extends AndroidInjector<QuickPanelTutorialActivity> {

    abstract class Builder implements AndroidInjector.Factory<QuickPanelTutorialActivity> {
    }
}
