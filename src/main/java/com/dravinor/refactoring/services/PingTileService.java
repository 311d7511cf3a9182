/*
 * Backs a Quick Settings tile that switches drive mode on or off. A click posts a
 * DriveModeToggledEvent on the default EventBus, then either leaves drive mode (closing or pausing
 * the app) or tries to enter it, posts the event again and redraws the tile. The tile's active
 * state is read from MLApp each time it is refreshed, so it shows the outcome rather than the
 * attempt.
 */
package com.dravinor.refactoring.services;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.widget.Toast;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.AnalyticsLogger;
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub;

import org.greenrobot.eventbus.EventBus;

import base.BaseSettingsActivity;

import event.DriveModeToggledEvent;

import prefs.responder.GlobalPreferences;

import app.device.DeviceUtils;

public final class PingTileService extends TileService {

    /**
     * Mirrors MLApp's drive-mode flag onto the tile; updateTile is what pushes the new state to
     * the system UI.
     */
    private void refreshTile() {
        Tile tile = getQsTile();

        if (MLApp.getInstance().isDriveMode()) {
            tile.setState(Tile.STATE_ACTIVE);
        }
        else {
            tile.setState(Tile.STATE_INACTIVE);
        }

        tile.updateTile();
    }

    @Override
    public void onClick() {
        super.onClick();

        EventBus.getDefault().post(new DriveModeToggledEvent());

        if (MLApp.getInstance().isDriveMode()) {
            // Leaving drive mode closes the app outright unless read-my-messages is on, in which
            // case the app is only paused.
            if (!GlobalPreferences.getInstance(MLApp.getInstance()).isReadMyMessages()) {
                MLApp.getInstance().closeApp();
            }

            else {
                MLApp.getInstance().pauseAppInternal(this,false);
            }
        }

        else
        {
            // Drive mode is not started while a settings screen is in front; the click then only
            // logs.
            if (MLApp.getInstance().getCurrentActivity() instanceof BaseSettingsActivity) {
                AnalyticsLogger.AnalyticsLoggerCompanion.logD$default(LoggerHub.instance.getLogger(), "ML_LOUD", "We can't turn on drive mode in setting screen", false, 4, null);
            }

            else {
                if (!MLApp.getInstance().isAppAllowed()) {
                    Toast.makeText(this, getString(R.string.please_subscribe), Toast.LENGTH_LONG).show();
                    AnalyticsLogger.AnalyticsLoggerCompanion.logD$default(LoggerHub.instance.getLogger(), "ML_LOUD", "We can't turn on drive mode in none subscribed", false, 4, null);
                }
                else {
                    DeviceUtils.playDefaultBeep();
                    MLApp.getInstance().startDriveModeInternal(true);
                }
            }
        }

        EventBus.getDefault().post(new DriveModeToggledEvent());
        refreshTile();
    }

    @Override
    public void onStartListening() {
        super.onStartListening();
        refreshTile();
    }
}
