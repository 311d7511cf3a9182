/*
 * Forwards every enabled-state change it receives straight to the VisualStepsManager singleton's
 * setEnabled.
 */
package lifecycle;

import accessibility.EnablementListener;

import visual.steps.VisualStepsManager;

class EnablementBridge implements EnablementListener {

    EnablementBridge(SdkStateController controller) {
    }

    @Override
    public void onEnabledChanged(boolean isEnabled) {
        VisualStepsManager.getInstance().setEnabled(isEnabled);
    }
}
