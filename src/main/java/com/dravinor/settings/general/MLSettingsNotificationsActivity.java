/*
 * Shows a per-app notification list with a master switch that turns every entry on or off at once.
 * onCreate calls startLoading, which shows the progress bar and fetches the shareable apps off the
 * main thread. The result is stored in notifications, and showNotificationList is posted back to
 * the UI thread to build the adapter. The switch and the adapter share that one list: toggling the
 * switch writes every entry, and each item change recomputes the switch state from the entries.
 */
package com.dravinor.settings.general;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravinor.R;

import java.util.List;

import base.BaseSettingsActivity;
import app.device.DeviceUtils;
import app.notifications.filter.AllNotificationsFilter;
import notify.prefs.AppNotificationSetting;

public class MLSettingsNotificationsActivity extends BaseSettingsActivity {

	@BindView(R.id.stEnableAllNotifications)
	SwitchCompat mSTEnableAllNotifications;

	@BindView(R.id.rvNotification)
	RecyclerView mRVNotification;

	@BindView(R.id.progress)
	ProgressBar mProgress;

	private NotificationAdapter adapter;

	private List<AppNotificationSetting> notifications;

	private CompoundButton.OnCheckedChangeListener enableAllListener;

	private NotificationAdapter.OnItemClickListener itemChangeListener;

	/**
	 * Both listeners are created once, so refreshEnableAllSwitch can detach and reattach the same
	 * instance.
	 */
	public MLSettingsNotificationsActivity(){
		this.enableAllListener = (btView, isChecked) -> { onEnableAllChanged(btView, isChecked); };
		this.itemChangeListener = (btView, pos) -> { onItemChanged(btView, pos);};
	}

	private void showNotificationList(){
		this.mProgress.setVisibility(View.GONE);
		this.adapter = new NotificationAdapter(this, this.notifications);
		this.mRVNotification.setAdapter(this.adapter);
		this.adapter.setOnItemClickListener(this.itemChangeListener);
		// refreshEnableAllSwitch already attaches the switch listener, and it runs after the
		// adapter is set, so onEnableAllChanged can call notifyDataSetChanged on a non-null
		// adapter.
		refreshEnableAllSwitch();
		this.mSTEnableAllNotifications.setOnCheckedChangeListener(this.enableAllListener);
	}

	private void loadNotificationsInBackground() {
		// Runs on the AsyncTask executor; only the UI work is posted back to the main thread.
		this.notifications = DeviceUtils.getSharableApps(false);
		runOnUiThread(() -> { showNotificationList();});
	}

	private void onEnableAllChanged(CompoundButton btView, boolean isChecked) {
		// TAG is a running step counter, so the four log calls carry 1 to 4 in order.
		int TAG = 1;
		DeviceUtils.logVerbose("ML_NOTIFICATION", TAG++, true);
		if (this.notifications != null) {
			for (AppNotificationSetting setting : this.notifications) {
				setting.setEnabledAndSave(isChecked, false);
			}
			// For a non-empty list, after the loop the first entry is saved once more with
			// the second flag set to true.
			if (!this.notifications.isEmpty()) {
				this.notifications.get(0).setEnabledAndSave(isChecked, true);
			}
		}
		DeviceUtils.logDebug("ML_NOTIFICATION", TAG++);
		// Only turning everything off applies the default filters; each entry is then reloaded
		// before the list redraws.
		if (!isChecked) {
			AllNotificationsFilter.applyDefaultFilters(false);
			if (this.notifications != null) {
				for (AppNotificationSetting setting : this.notifications) {
					setting.reload();
				}
			}
		}
		DeviceUtils.logDebug("ML_NOTIFICATION", TAG++);
		this.adapter.notifyDataSetChanged();
		DeviceUtils.logDebug("ML_NOTIFICATION", TAG++);
	}

	private void onItemChanged(View btView, int pos){
		refreshEnableAllSwitch();
	}

	private void startLoading() {
		this.mProgress.setVisibility(View.VISIBLE);
		AsyncTask.execute(() -> { loadNotificationsInBackground(); });
	}

	/**
	 * The listener is removed while setChecked runs, so syncing the switch does not fire
	 * onEnableAllChanged and rewrite every entry. Example: one disabled entry leaves the switch
	 * off, an empty list turns it on, and a null list leaves it as it was.
	 */
	private void refreshEnableAllSwitch() {
		this.mSTEnableAllNotifications.setOnCheckedChangeListener(null);
		boolean enableAllNotifications = true;
		if (this.notifications != null) {
			for (AppNotificationSetting setting : this.notifications) {
				if (!setting.isEnabled()) {
					enableAllNotifications = false;
					break;
				}
			}
			this.mSTEnableAllNotifications.setChecked(enableAllNotifications);
		}
		this.mSTEnableAllNotifications.setOnCheckedChangeListener(this.enableAllListener);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_settings_notifications;
	}

	@Override
	protected void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolBarTitle = (TextView) findViewById(R.id.toolbar_title);
		toolBarTitle.setText(R.string.notifications);
		if(getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
			getSupportActionBar().setElevation(0.0f);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startLoading();
	}
}
