/*
 * Drives the mySPIN home screen, which shows one of three layouts held in homeMode: the normal
 * home with read-message and play/pause buttons, four favorite places, or four favorite contacts.
 * The layout for the current mode is drawn by refreshHomeView, which hides the other groups and
 * fills the chosen one from preferences and app state, and setHomeMode is the only method that
 * changes the mode. The mode is restored from AppSettings in onCreate and saved in onDestroy and
 * on a mySPIN disconnect. Between onResume and onPause, in offline mode, head-unit input arrives
 * through onFocusControlEvent. Local broadcasts and a five-second timer keep the speech state,
 * focus and unread-mail badge current.
 */
package com.dravinor.services.bosch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.bosch.myspin.serversdk.focuscontrol.MySpinFocusControlEvent;
import com.bosch.myspin.serversdk.focuscontrol.MySpinFocusControlListener;
import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.home.MLBaseHomeActivity;
import com.dravinor.home.drive.detector.MLDriveDetectorType;
import com.dravinor.home.model.MLLoudStatus;
import com.dravinor.refactoring.core.data.models.MLLocation;
import com.dravinor.speech.MLSpeechService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.contact.MlContact;
import app.core.AppConstants;
import app.core.ErrorLogger;
import app.ui.binding.ActivityBoschHomeBinding;
import app.device.DeviceUtils;
import app.bosch.FocusInputHandler;
import app.bosch.NavigationHelper;
import app.log.Logger2;
import service.handler.MessageServiceManager;
import app.database.AppSettings;

public class MLBoschHomeActivity extends MLBaseHomeActivity implements MySpinFocusControlListener {

    /**
     * Null until onCreate inflates it, which is why refreshHomeView returns early when it is
     * missing.
     */
    private ActivityBoschHomeBinding homeBinding;
    /**
     * Starts as Normal; because setHomeMode ignores an unchanged mode, restoring Normal in
     * onCreate neither redraws nor moves focus.
     */
    private MLBoschHomeMode homeMode = MLBoschHomeMode.MLBoschHomeModeNormal;
    /**
     * Four widgets each, filled in initViews; the slot index matches the index in the stored
     * favorites list, and each slot's tag carries its contact or location for the click handlers.
     */
    private MLBoschButtonWidget[] favoriteContactButtons;
    private MLBoschButtonWidget[] favoritePlaceButtons;
    /**
     * Set from the update_speech_status broadcast; only MLLoudVoiceCommands makes showNormalHome
     * display the voice-command icon.
     */
    private MLLoudStatus loudStatus = MLLoudStatus.MLLoudInit;

    /**
     * Non-null exactly while the email refresh timer is running; startRefreshTimer checks it to
     * avoid starting a second timer.
     */
    private Handler refreshHandler;
    private Runnable refreshRunnable;

    @Override
    protected void showRatingDialogIfNeeded() {}


    @Override
    public void onBackPressed() {
        // check if this device supports off-line mode and mySPIN is connected
        if (AppConstants.offlineMode) {
            if (MySpinServerSDK.sharedInstance().isConnected()) {
                if (homeMode == MLBoschHomeMode.MLBoschHomeModeNormal) {
                    super.onBackPressed();
                } else {
                    setHomeMode(MLBoschHomeMode.MLBoschHomeModeNormal);
                }
                return;
            }
        }

        // in the basic case we do the default behavior
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeBinding = ActivityBoschHomeBinding.inflate(LayoutInflater.from(this));
        setContentView(homeBinding.getRoot());
        setHomeMode(AppSettings.getInstance().getBoschHomeMode());
    }

    @Override
    protected void onDestroy() {
        if (homeBinding != null) {
            homeBinding.bbwReadMessage.stopAnimation();
        }
        stopRefreshTimer();
        AppSettings.getInstance().setBoschHomeMode(homeMode);
        super.onDestroy();
    }


    /**
     * Callback to be invoked whenever a new input Event is sent from myGlass or myDrive
     *
     * @param mySpinEvent Available focus control event, send via mySPIN Server.
     */
    @Override
    public void onFocusControlEvent(MySpinFocusControlEvent mySpinEvent) {
        Logger2.debug("ML_BOSCH_INPUT_FOCUS", "control event: " + mySpinEvent);

        // Only the release of the back key is handled here; its key-down event and every other key
        // go to FocusInputHandler.
        if (mySpinEvent.getAction() == KeyEvent.ACTION_UP &&
                mySpinEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) { //check if this is the BACK button
            handleBackPress();
        } else {
            FocusInputHandler.handleFocusControlEvent(mySpinEvent, getWindow());
        }
    }

    /**
     * Calls super.onBackPressed rather than this class's onBackPressed, so the mode check is done
     * once here and not repeated.
     */
    private void handleBackPress() {
        if (AppConstants.offlineMode) { //check if this device supports off-line mode
            if (MySpinServerSDK.sharedInstance().isConnected()) {
                // check if we're not on the home screen (by hitting back in the mode's screen,
                // user can exit the mode config screen)
                if (homeMode == MLBoschHomeMode.MLBoschHomeModeNormal) {
                    super.onBackPressed();
                } else {
                    setHomeMode(MLBoschHomeMode.MLBoschHomeModeNormal);
                }
                return;
            }
        }

        // in the basic case we do the default behavior
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reading animation is stopped while the screen is paused; showNormalHome starts it
        // again only when it next draws the normal layout while a message is being read.
        homeBinding.bbwReadMessage.stopAnimation();

        // check if this device supports off-line mode
        if (AppConstants.offlineMode) {
            // remove the focus control listener
            MySpinServerSDK.sharedInstance().setFocusControlListener(null);
        }
        // Paired with startRefreshTimer in onResume, so the badge refresh runs only while the
        // activity is in the foreground.
        stopRefreshTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // check if this device supports off-line mode
        if (AppConstants.offlineMode) {
            // register a focus control listener for myDrive Input Events
            MySpinServerSDK.sharedInstance().setFocusControlListener(this);
        }
        // The close buttons are made unfocusable before focus is requested for the current mode's
        // main widget.
        clearButtonFocus();
        requestCurrentFocus();
        startRefreshTimer();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Contact slots in on-screen order, matching the order of
        // preferences.getFavoriteContacts().
        MLBoschButtonWidget[] widgets = new MLBoschButtonWidget[4];
        widgets[0] = homeBinding.bbwFavoriteContact1;
        widgets[1] = homeBinding.bbwFavoriteContact2;
        widgets[2] = homeBinding.bbwFavoriteContact3;
        widgets[3] = homeBinding.bbwFavoriteContact4;
        favoriteContactButtons = widgets;

        // Place slots in home, work, other1, other2 order; showFavoritePlaces fills them from the
        // stored locations by index.
        MLBoschButtonWidget[] widgets2 = new MLBoschButtonWidget[4];
        widgets2[0] = homeBinding.bbwFavoritePlaceHome;
        widgets2[1] = homeBinding.bbwFavoritePlaceWork;
        widgets2[2] = homeBinding.bbwFavoritePlaceOther1;
        widgets2[3] = homeBinding.bbwFavoritePlaceOther2;
        favoritePlaceButtons = widgets2;

        homeBinding.bbwReadMessage.setOnClickListener(emailButtonListener);
        homeBinding.bbwPausePlayDrive.setOnClickListener(playButtonListener);

        homeBinding.bbwFavoriteContacts.setOnClickListener(favoriteContactsListener);
        homeBinding.bbwFavoritePlaces.setOnClickListener(favoritePlacesListener);
        homeBinding.ibFavoritePlaceClose.setOnClickListener(normalModeListener);
        homeBinding.ibFavoriteContactClose.setOnClickListener(normalModeAltListener);

        // Every contact slot shares one listener that reads the slot's tag, so the widget itself
        // holds no per-contact state.
        for (MLBoschButtonWidget favoriteContactButton: favoriteContactButtons) {
            favoriteContactButton.setOnClickListener(contactTagClickListener);
        }

        for (MLBoschButtonWidget favoritePlaceButton: favoritePlaceButtons) {
            favoritePlaceButton.setOnClickListener(placeTagClickListener);
        }

        refreshHomeView();

        // Focus is requested again 1000 ms later through a separate Handler, which
        // stopRefreshTimer does not cancel.
        new Handler().postDelayed(this::requestFocusLater, 1000);
    }

    @Override
    protected void registerFloatingButtonReceiver() {
        super.registerFloatingButtonReceiver();

        // register receiver for speech service status updates
        IntentFilter filter = new IntentFilter();
        // These four actions are all handled by speechStatusReceiver; it is registered with
        // LocalBroadcastManager, so only broadcasts sent inside this app's process reach it.
        filter.addAction("update_service_status");
        filter.addAction("update_speech_status");
        filter.addAction("request_next_focus");
        filter.addAction("com.dravinor.service.email.status");
        LocalBroadcastManager.getInstance(this).registerReceiver(speechStatusReceiver, filter);
    }

    @Override
    protected void unregisterFloatingButtonReceiver() {
        super.unregisterFloatingButtonReceiver();

        // Any failure while unregistering is logged instead of thrown, so teardown continues.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(speechStatusReceiver);
        } catch (Exception e) {
            ErrorLogger.logError("ML_APP", e);
        }
    }

    @Override
    protected void initContent() {
        // Redraws the current mode; the receiver also calls this when the speech service reports
        // that it has stopped.
        refreshHomeView();
    }

    private void requestFocusLater() {
        requestCurrentFocus();
    }

    private final View.OnClickListener emailButtonListener = MLBoschHomeActivity.this::onEmailButtonClicked;

    private void onEmailButtonClicked(View view) {
        MessageServiceManager.getInstance(this).readMessage(null);
    }

    private final View.OnClickListener playButtonListener = MLBoschHomeActivity.this::togglePlayback;

    private void togglePlayback(View view) {
        // With drive mode on the button pauses the app, otherwise it resumes it; the redraw then
        // swaps the play/pause icon to match.
        if (MLApp.getInstance().isDriveMode()) {
            MLApp.getInstance().pauseApp(MLBoschHomeActivity.this);
        } else {
            MLApp.getInstance().resumeApp(MLBoschHomeActivity.this);
        }

        refreshHomeView();
    }

    private final View.OnClickListener favoritePlacesListener = MLBoschHomeActivity.this::showFavoritePlacesMode;

    private void showFavoritePlacesMode(View view) {
        setHomeMode(MLBoschHomeMode.MLBoschHomeModeFavoritePlaces);
    }

    private final View.OnClickListener favoriteContactsListener = MLBoschHomeActivity.this::showFavoriteContactsMode;

    private void showFavoriteContactsMode(View view) {
        setHomeMode(MLBoschHomeMode.MLBoschHomeModeFavoriteContacts);
    }

    private final View.OnClickListener normalModeListener = MLBoschHomeActivity.this::showNormalMode;

    private void showNormalMode(View view) {
        setHomeMode(MLBoschHomeMode.MLBoschHomeModeNormal);
    }

    private final View.OnClickListener normalModeAltListener = MLBoschHomeActivity.this::showNormalModeAlt;

    private void showNormalModeAlt(View view) {
        setHomeMode(MLBoschHomeMode.MLBoschHomeModeNormal);
    }

    /**
     * A static method reference, since the handler uses only the clicked view and application-wide
     * objects.
     */
    private final View.OnClickListener contactTagClickListener = MLBoschHomeActivity::onContactTagClicked;

    /**
     * Empty contact slots have their tag cleared in showFavoriteContacts, so a null tag means
     * nothing to call. A non-null tag must be an MlContact.
     */
    private static void onContactTagClicked(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            MlContact contact = (MlContact) tag;
            DeviceUtils.callPhone(MLApp.getInstance(), contact.getPhone());
        }
    }

    private final View.OnClickListener placeTagClickListener = MLBoschHomeActivity.this::onPlaceTagClicked;

    /**
     * Tags are set by showFavoritePlaces; empty slots carry a null tag, and a location with an
     * empty address is ignored, so navigation only starts with a destination.
     */
    private void onPlaceTagClicked(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            MLLocation mlLocation = (MLLocation) tag;
            if (!TextUtils.isEmpty(mlLocation.getAddress())) {
                NavigationHelper.getInstance().navigateWhenReady(this, mlLocation.getAddress());
            }
        }
    }

    /** Last unread count that the email sync service broadcast. */
    private int unreadEmailCount;

    /**
     * Dispatches on the intent action; a null action or any action other than these four is
     * ignored.
     */
    private final BroadcastReceiver speechStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case "com.dravinor.service.email.status": {
                    // The count defaults to 0 when the extra is missing; updateEmailIcon shows it
                    // only while the app has accounts.
                    unreadEmailCount = intent.getIntExtra("com.dravinor.service.email.unread.count", 0);
                    updateEmailIcon();
                    break;
                }
                case "update_speech_status": {
                    // The speech state is stored first so that the redraw below can show or hide
                    // the voice-command icon from it.
                    loudStatus = (MLLoudStatus) intent.getSerializableExtra("update_speech_status_param");
                    Logger2.verbose("ML_BOSCH", "Update Loud Status: " + action + ", param = " + loudStatus);
                    MLBoschHomeActivity.this.refreshHomeView();
                    break;
                }

                case "update_service_status": {
                    String serviceStatusCode = intent.getStringExtra("update_service_status_param");
                    // Without a status code nothing is redrawn.
                    if (serviceStatusCode == null) {
                        return;
                    }

                    Logger2.debug("ML_BOSCH", "Speech Service Status: " + action + ", param = " + serviceStatusCode);
                    // Only these three codes act; any other status code is logged and ignored.
                    switch (serviceStatusCode) {
                        case "param_speech_service_reading_inbox_started":
                        case "param_speech_service_reading_message_started":
                            MLBoschHomeActivity.this.refreshHomeView();
                            break;

                        case "param_speech_service_stopped":
                            // initContent redraws the current mode, so the normal layout switches
                            // from the reading indicator back to the read-unread-message title.
                            MLBoschHomeActivity.this.initContent();
                            break;
                    }
                    break;
                }

                // Focus goes back to the current mode's main widget.
                case "request_next_focus": {
                    // reset the view's focus
                    MLBoschHomeActivity.this.requestCurrentFocus();
                    break;
                }
            }
        }
    };

    /**
     * A second call while the timer runs returns at once. With accounts, the icon is updated now,
     * and the runnable updates it 5000 ms later and reposts itself through postEmailRefresh,
     * giving updates at 5 s, 10 s, 15 s and so on after the start; without accounts no timer is
     * kept.
     */
    public void startRefreshTimer() {
        if (refreshHandler != null) {
            return;
        }

        // check if we have unread emails and should keep updating
        if (MLApp.getInstance().hasAccounts()) {
            refreshHandler = new Handler();
            refreshRunnable = () -> MLBoschHomeActivity.this.postEmailRefresh(5000);
            refreshHandler.postDelayed(refreshRunnable, 5000);
        } else {
            stopRefreshTimer();
        }

        updateEmailIcon();
    }

    /**
     * Removes every pending post on this handler, including the self-reposting runnable, then
     * nulls it so startRefreshTimer can create a fresh one.
     */
    public void stopRefreshTimer(){
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        refreshHandler = null;
    }

    /**
     * Each run reposts the same runnable, so the loop continues until stopRefreshTimer removes it;
     * refreshHandler is non-null here because stopRefreshTimer removes pending posts before
     * clearing it.
     */
    private void postEmailRefresh(int delay) {
        updateEmailIcon();
        refreshHandler.postDelayed(refreshRunnable, delay);
    }

    private void requestCurrentFocus() {
        // Each mode focuses its first widget; the default label shares the normal case.
        switch (homeMode) {
            default:
            case MLBoschHomeModeNormal: {
                homeBinding.bbwReadMessage.focusIfNeeded();
                break;
            }

            case MLBoschHomeModeFavoritePlaces: {
                homeBinding.bbwFavoritePlaceHome.focusIfNeeded();
                break;
            }

            case MLBoschHomeModeFavoriteContacts: {
                homeBinding.bbwFavoriteContact1.focusIfNeeded();
                break;
            }
        }
    }

    /**
     * Clears the focus of the close buttons and makes them unfocusable.
     */
    private void clearButtonFocus() {
        homeBinding.ibFavoriteContactClose.clearFocus();
        homeBinding.ibFavoriteContactClose.setFocusable(false);
        homeBinding.ibFavoriteContactClose.setFocusableInTouchMode(false);
        homeBinding.ibFavoritePlaceClose.clearFocus();
        homeBinding.ibFavoritePlaceClose.setFocusable(false);
        homeBinding.ibFavoritePlaceClose.setFocusableInTouchMode(false);
    }

    /**
     * A null mode is treated as Normal. An unchanged mode does nothing; a change redraws before
     * requesting focus, so focus goes to a widget of the layout that was just made visible.
     */
    private void setHomeMode(MLBoschHomeMode mode) {
        if (mode == null)
            mode = MLBoschHomeMode.MLBoschHomeModeNormal;

        if (homeMode != mode) {
            homeMode = mode;
            Logger2.debug("ML_BOSCH_UI", "Switched Home Mode: " + homeMode);
            MLBoschHomeActivity.this.refreshHomeView();
            requestCurrentFocus();
        }
    }

    /**
     * Fills the first contactSize slots from the stored favorites and blanks the rest with a null
     * tag, no titles and a dashed border; with 2 contacts, slots 0 and 1 are filled and slots 2
     * and 3 are shown empty.
     */
    private void showFavoriteContacts() {
        homeBinding.gpHome.setVisibility(View.INVISIBLE);
        homeBinding.gpFavoritePlaces.setVisibility(View.INVISIBLE);
        homeBinding.gpFavoriteContacts.setVisibility(View.VISIBLE);
        List<MlContact> contacts = preferences.getFavoriteContacts();
        int contactSize = contacts.size();

        for (int idx = 0; idx < contactSize; idx++) {
            MlContact contact = contacts.get(idx);
            String name = contact.getName();
            String number = contact.getPhone();

            favoriteContactButtons[idx].setTag(contact);
            favoriteContactButtons[idx].setTitles(name, number);
            favoriteContactButtons[idx].setDashedBorder(false);
            favoriteContactButtons[idx].setBackgroundResource(R.drawable.bg_bosch_favorite_contact_selector);
        }

        for (int idx = contactSize; idx < favoriteContactButtons.length; idx++) {
            favoriteContactButtons[idx].setTag(null);
            favoriteContactButtons[idx].setTitles(null, null);
            favoriteContactButtons[idx].setDashedBorder(true);
            favoriteContactButtons[idx].setBackgroundColor(getColor(R.color.bosch_button_favorite_contact_empty));
        }
    }

    private void showFavoritePlaces() {
        homeBinding.gpHome.setVisibility(View.INVISIBLE);
        homeBinding.gpFavoriteContacts.setVisibility(View.INVISIBLE);
        homeBinding.gpFavoritePlaces.setVisibility(View.VISIBLE);
        List<MLLocation> locations = Arrays.asList(preferences.getFavoriteLocations());
        int locationSize = locations.size();

        // Copied into an ArrayList because labels are removed below, and a list from Arrays.asList
        // cannot shrink.
        List<String> defaultLabels = new ArrayList<>(Arrays.asList(
                getString(R.string.home),
                getString(R.string.work),
                getString(R.string.favorite_1),
                getString(R.string.favorite_2)
        ));

        for (int idx = 0; idx < locationSize; idx++) {
            MLLocation location = locations.get(idx);
            String label = location.getLabel();

            // A label already used by a stored location is taken out of the default pool by string
            // equality; a label not in the pool leaves it unchanged, and an empty label removes
            // nothing.
            if (!label.isEmpty()) {
                defaultLabels.remove(label);
            }
        }

        // nextHeader runs across both loops, so each unlabelled location and each empty slot takes
        // the next unused default. Example: with two locations, the first labelled with the work
        // string and the second unlabelled, the pool becomes home, favorite_1, favorite_2; slot 1
        // shows home, and empty slots 2 and 3 show favorite_1 and favorite_2.
        int nextHeader = 0;
        for (int idx = 0; idx < locationSize; idx++) {
            MLLocation location = locations.get(idx);
            String header = location.getLabel();
            String addr = location.getAddress();

            if (header.isEmpty()) {
                header = defaultLabels.get(nextHeader);
                nextHeader++;
            }

            favoritePlaceButtons[idx].setTag(location);
            favoritePlaceButtons[idx].setTitles(header, addr);
            favoritePlaceButtons[idx].setDashedBorder(false);
            favoritePlaceButtons[idx].setBackgroundResource(R.drawable.bg_bosch_favorite_place_selector);
        }

        for (int idx = locationSize; idx < favoritePlaceButtons.length; idx++) {
            String header = defaultLabels.get(nextHeader);

            favoritePlaceButtons[idx].setTag(null);
            favoritePlaceButtons[idx].setTitles(header, null);
            favoritePlaceButtons[idx].setDashedBorder(true);
            favoritePlaceButtons[idx].setBackgroundColor(getColor(R.color.bosch_button_favorite_place_empty));
            nextHeader++;
        }
    }

    /**
     * The read-message button has two states: while the speech service reads a message it shows
     * the reading icon and animation, otherwise it shows the read-unread title with the mail
     * badge.
     */
    private void showNormalHome() {
        homeBinding.gpFavoriteContacts.setVisibility(View.INVISIBLE);
        homeBinding.gpFavoritePlaces.setVisibility(View.INVISIBLE);
        homeBinding.gpHome.setVisibility(View.VISIBLE);

        if (MLSpeechService.isReadingMessage()) {
            homeBinding.bbwReadMessage.setIconAndBadge(R.drawable.ic_bosch_reading_message, 0);
            homeBinding.bbwReadMessage.setTitles(getString(R.string.bosch_currently_reading_message),
                    null);
            homeBinding.bbwReadMessage.startAnimation();

        } else {
            homeBinding.bbwReadMessage.setTitles(getString(R.string.bosch_read_unread_message), null);
            homeBinding.bbwReadMessage.stopAnimation();
        }

        // Called after the reading branch; it changes nothing while reading, and otherwise it sets
        // the mail icon and badge.
        updateEmailIcon();

        // Only the voice-commands status shows the ready icon; every other status hides it.
        switch (loudStatus) {
            case MLLoudVoiceCommands:
                homeBinding.ivVoiceCommandReady.setVisibility(View.VISIBLE);
                break;

            default:
                homeBinding.ivVoiceCommandReady.setVisibility(View.GONE);
                break;
        }

        // In drive mode the button shows pause, since a tap will pause the app; otherwise it shows
        // play.
        if (MLApp.getInstance().isDriveMode()) {
            homeBinding.bbwPausePlayDrive.setIconAndBadge(R.drawable.ic_bosch_pause, 0);
        } else {
            homeBinding.bbwPausePlayDrive.setIconAndBadge(R.drawable.ic_bosch_play, 0);
        }
        homeBinding.bbwPausePlayDrive.setTitles(getString(R.string.bosch_read_incoming_messages), null);
    }

    /**
     * Returns when the binding is not inflated yet. The voice icon is hidden first and only
     * showNormalHome can show it again, so it never appears on the favorites layouts.
     */
    private void refreshHomeView() {
        if (homeBinding == null) {
            return;
        }

        homeBinding.ivVoiceCommandReady.setVisibility(View.GONE);

        switch (homeMode) {
            default:
            case MLBoschHomeModeNormal: {
                showNormalHome();
                break;
            }

            case MLBoschHomeModeFavoritePlaces: {
                showFavoritePlaces();
                break;
            }

            case MLBoschHomeModeFavoriteContacts: {
                showFavoriteContacts();
                break;
            }
        }
    }

    /**
     * The badge shows the last broadcast unread count only when the app has accounts, and shows 0
     * otherwise.
     */
    private void updateEmailIcon() {
        // While a message is being read, the reading-message icon stays in place.
        if (MLSpeechService.isReadingMessage()) {
            return;
        }
        int emailNotificationCount = 0;

        if (MLApp.getInstance().hasAccounts()) {
            emailNotificationCount = unreadEmailCount;
        }

        homeBinding.bbwReadMessage.setIconAndBadge(R.drawable.ic_bosch_email, emailNotificationCount);
    }

    @Override
    public void onMySpinConnectionChanged(boolean connected) {
        Logger2.info("ML_BOSCH", "Connection State changed: " + connected);

        if (AppConstants.offlineMode) {
            // This is false whenever crash reporting is enabled, so those disconnects take the
            // else branch. Otherwise a disconnect saves the mode, hides all three layouts and then
            // starts either the manual-drive home or the mySPIN setup, depending on whether the
            // app is inactive.
            boolean isMySpinInUse = AppConstants.crashReportingEnabled ? false : !connected;

            if (isMySpinInUse) {
                // save current home state
                AppSettings.getInstance().setBoschHomeMode(homeMode);

                // hide all for now
                homeBinding.gpHome.setVisibility(View.INVISIBLE);
                homeBinding.gpFavoritePlaces.setVisibility(View.INVISIBLE);
                homeBinding.gpFavoriteContacts.setVisibility(View.INVISIBLE);

                if (MLApp.getInstance().isAppInactive()) {
                    MLApp.getInstance().startHomeForDetectedDrive(this, MLDriveDetectorType.MLDriveDetectedByManual, true, true);
                } else {
                    MLApp.getInstance().startBoschSetup();
                }
            } else {
                // On a connection, or while crash reporting is enabled, an active app goes to the
                // mySPIN setup and an inactive one only redraws.
                if (!MLApp.getInstance().isAppInactive()) {
                    MLApp.getInstance().startBoschSetup();
                } else {
                    // update home view
                    MLBoschHomeActivity.this.refreshHomeView();
                }
            }
        }
    }

    @Override
    public void updateBillingState() {
        if (!MLApp.getInstance().isMySpinConnected()) {
            Logger2.debug("ML_BOSCH", "mySPIN device is not connected yet.");
            MLApp.getInstance().startBoschSetup();
            finish();
        }
    }
}
