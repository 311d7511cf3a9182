package com.dravinor.refactoring.features.settings.quick_panel_tutorial;

import static org.junit.Assert.assertTrue;

import com.dravinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quick-settings tile tutorial opens and "skip" closes it. */
@RunWith(RobolectricTestRunner.class)
public class QuickPanelTutorialActivityTest {

    @Test
    public void skipClosesTutorial() {
        QuickPanelTutorialActivity tutorial = Robolectric.buildActivity(QuickPanelTutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.btnSkip).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
