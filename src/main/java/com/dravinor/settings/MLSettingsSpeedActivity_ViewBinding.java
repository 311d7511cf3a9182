/*
 * Assigns the speed screen's three sliders and their labels directly onto the activity's fields,
 * checking that each id exists and has the expected view type. unbind() sets those fields back to
 * null.
 */
package com.dravinor.settings;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravinor.R;

public class MLSettingsSpeedActivity_ViewBinding implements Unbinder {
  private MLSettingsSpeedActivity target;

  public MLSettingsSpeedActivity_ViewBinding(MLSettingsSpeedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view cannot be cast to the given
    // class.
    target.mSBNextMessage = Utils.findRequiredViewAsType(source, R.id.sbNextMessage, "field 'mSBNextMessage'", SeekBar.class);
    target.mTVNextMessage = Utils.findRequiredViewAsType(source, R.id.tvNextMessage, "field 'mTVNextMessage'", TextView.class);
    target.mSBInboxReading = Utils.findRequiredViewAsType(source, R.id.sbInboxReading, "field 'mSBInboxReading'", SeekBar.class);
    target.mTVInboxReading = Utils.findRequiredViewAsType(source, R.id.tvInboxReading, "field 'mTVInboxReading'", TextView.class);
    target.mSBVoice = Utils.findRequiredViewAsType(source, R.id.sbVoice, "field 'mSBVoice'", SeekBar.class);
    target.mTVVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'mTVVoice'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept so the fields can still be nulled after this.target is cleared.
    MLSettingsSpeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSBNextMessage = null;
    target.mTVNextMessage = null;
    target.mSBInboxReading = null;
    target.mTVInboxReading = null;
    target.mSBVoice = null;
    target.mTVVoice = null;
  }
}
