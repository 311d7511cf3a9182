/*
 * Assigns the progress bar, notification list and enable-all switch from the source view onto the
 * activity's fields, and clears them on unbind.
 */
package com.dravinor.settings.general;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravinor.R;

public class MLSettingsNotificationsActivity_ViewBinding implements Unbinder {
  private MLSettingsNotificationsActivity target;

  public MLSettingsNotificationsActivity_ViewBinding(MLSettingsNotificationsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type; the quoted text names
    // the field in that error.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mRVNotification = Utils.findRequiredViewAsType(source, R.id.rvNotification, "field 'mRVNotification'", RecyclerView.class);
    target.mSTEnableAllNotifications = Utils.findRequiredViewAsType(source, R.id.stEnableAllNotifications, "field 'mSTEnableAllNotifications'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    MLSettingsNotificationsActivity target = this.target;
    if (target == null){
      return ;
    }

    // Clearing target first makes any later unbind call return at the null check.
    this.target = null;

    target.mProgress = null;
    target.mRVNotification = null;
    target.mSTEnableAllNotifications = null;
  }
}
