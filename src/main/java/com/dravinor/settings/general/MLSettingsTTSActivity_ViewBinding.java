/*
 * Binds the TTS settings screen. It looks up the two required view groups by ID in the source
 * hierarchy and stores them in the activity's fields. unbind clears both fields, and a second call
 * throws IllegalStateException.
 */
package com.dravinor.settings.general;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravinor.R;

public class MLSettingsTTSActivity_ViewBinding implements Unbinder {
  private MLSettingsTTSActivity target;

  public MLSettingsTTSActivity_ViewBinding(MLSettingsTTSActivity target, View source) {
    this.target = target;

    target.mVGManageTTS = Utils.findRequiredViewAsType(source, R.id.llManageTTS, "field 'mVGManageTTS'", ViewGroup.class);
    target.mVGVoices = Utils.findRequiredViewAsType(source, R.id.llVoices, "field 'mVGVoices'", ViewGroup.class);
  }

  public void unbind() {
    MLSettingsTTSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVGManageTTS = null;
    target.mVGVoices = null;
  }
}
