/*
 * Wires the view with id vgVoiceCommands inside the given source view to the activity's
 * onVoiceCommandsClicked through a debouncing click listener, and removes that listener again on
 * unbind.
 */
package com.dravinor.settings.general;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravinor.R;

public final class MLSettingsActivity_ViewBinding implements Unbinder {
  private MLSettingsActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View voiceCommandsView;

  public MLSettingsActivity_ViewBinding(final MLSettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vgVoiceCommands, "method 'onVoiceCommandsClicked'");
    voiceCommandsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceCommandsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call does nothing.
    if (target == null){
      return ;
    }

    target = null;

    voiceCommandsView.setOnClickListener(null);
    voiceCommandsView = null;
  }
}
