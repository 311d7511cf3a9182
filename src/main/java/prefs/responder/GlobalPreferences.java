/*
 * Stores the app's global settings in one named key-value store, with each setting exposed as a
 * typed getter and setter over the inherited prefs reader and editor. Getters return a fixed
 * default when a key is absent. Each setter writes its key and commits at once, so values are
 * saved one at a time rather than in a batch. Lists, arrays and objects are stored as Gson JSON
 * strings and parsed again on every read; some readers log and fall back when the text no longer
 * fits the current type. getInstance hands out one shared instance, and a few accessors do more
 * than plain storage: the pitch reader seeds itself from the system text-to-speech setting, the
 * car device list turns stored addresses back into Bluetooth devices, and one setter also flips a
 * second flag.
 */
package prefs.responder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dravinor.refactoring.core.data.models.MLLocation;
import com.dravinor.refactoring.core.data.models.MLLocationOld830;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorTransportDetailsList;
import com.dravinor.speech.MLSpeechEngine;
import com.dravinor.speech.MLSpeechEngine_509;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AppConstants;
import app.core.ErrorLogger;
import app.database.SettingsStore;
import app.log.Logger2;
import app.contact.MlContact;

public class GlobalPreferences extends SettingsStore {

    /**
     * The single shared instance, created by the first getInstance call and reused by every later
     * call.
     */
    private static GlobalPreferences instance;


    /**
     * Protected, so code outside the package and its subclasses gets the object only through
     * getInstance and shares the one instance.
     */
    protected GlobalPreferences(Context context) {
        super(context);
    }

    /**
     * Builds the instance only on the first call and returns that same object on every later call.
     */
    public static GlobalPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalPreferences(context);
        }
        // Runs on every call, not only at creation, so the most recent caller's context replaces
        // the earlier one; getPitch reads system settings through whichever context was passed
        // last.
        instance.context = context;
        return instance;
    }

    @Override
    protected String getPreferencesName() {
        return "global_pref";
    }

    public Boolean getShowTutorialFirstTime() {
        // Defaults to true, so the tutorial counts as pending until the setter records false.
        return prefs.getBoolean("show_tutorial_first_time", true);
    }

    public void setShowTutorialFirstTime(Boolean showTutorialFirstTime) {
        // Like every setter in this class, it puts a single key on the inherited editor and
        // commits it at once rather than leaving it for a later commit.
        editor.putBoolean("show_tutorial_first_time", showTutorialFirstTime);
        editor.commit();
    }

    // Read through my phone speaker
    public boolean isReadThroughPhoneSpeaker() {
        return prefs.getBoolean("read_through_phone_speaker", false);
    }

    public void setReadThroughPhoneSpeaker(boolean readThroughPhoneSpeaker) {
        editor.putBoolean("read_through_phone_speaker", readThroughPhoneSpeaker);
        editor.commit();
    }

    // Read All Notifications
    public boolean isReadAllNotifications() {
        return prefs.getBoolean("read_all_notifications_flag", true);
    }

    public void setReadAllNotifications(boolean readAllNotifications) {
        editor.putBoolean("read_all_notifications_flag", readAllNotifications);
        editor.commit();
    }

    // Filter Promotional Emails
    public boolean isFilterPromotionalEmails() {
        return prefs.getBoolean("filter_promotional_emails", true);
    }

    public void setFilterPromotionalEmails(boolean filterPromotionalEmails) {
        editor.putBoolean("filter_promotional_emails", filterPromotionalEmails);
        editor.commit();
    }

    // Only Read Unread Emails
    public boolean isOnlyReadUnreadEmails() {
        return prefs.getBoolean("only_read_unread_emails", true);
    }

    public void setOnlyReadUnreadEmails(boolean onlyReadUnreadEmails) {
        editor.putBoolean("only_read_unread_emails", onlyReadUnreadEmails);
        editor.commit();
    }

    // Mark Email Unread
    public boolean isMarkEmailUnread() {
        return prefs.getBoolean("mark_email_unread", false);
    }

    public void setMarkEmailUnread(boolean markEmailUnread) {
        editor.putBoolean("mark_email_unread", markEmailUnread);
        editor.commit();
    }

    // Mark Text Unread
    public boolean isMarkTextUnread() {
        return prefs.getBoolean("mark_text_unread", false);
    }

    public void setMarkTextUnread(boolean markTextUnread) {
        editor.putBoolean("mark_text_unread", markTextUnread);
        editor.commit();
    }

    // Autodrive Mode With Bluetooth
    public boolean isAutoDriveModeWithBluetooth() {
        // Defaults to false, so automatic drive mode on Bluetooth stays off until the setter
        // enables it.
        return prefs.getBoolean("auto_drive_mode_with_bluetooth", false);
    }

    public void setAutoDriveModeWithBluetooth(boolean autoDriveModeWithBluetooth) {
        editor.putBoolean("auto_drive_mode_with_bluetooth", autoDriveModeWithBluetooth);
        editor.commit();
    }

    // Allowed all packages from backend; always true while the global override flag is set
    public boolean isAllowedAllPackageFromBackend() {
        // The stored flag is read first but returned only when AppConstants.uploadPending is
        // false. For example, a stored false with uploadPending true still yields true, and the
        // same stored false comes back once the flag is cleared.
        boolean value = prefs.getBoolean("allowed_all_package_from_backend", false);
        return (AppConstants.uploadPending)?true:value;
    }

    public void setAllowedAllPackageFromBackend(boolean allowedAllPackageFromBackend) {
        // Writes the stored flag even while the override is active, so the value saved here is
        // what callers see after uploadPending turns false.
        editor.putBoolean("allowed_all_package_from_backend", allowedAllPackageFromBackend);
        editor.commit();
    }

    // Play With Phone Voice Call
    public boolean isPlayWithPhoneVoiceCall() {
        // Defaults to true; setMediaWithAndroidAuto also writes this key, storing the inverse of
        // its own argument.
        return prefs.getBoolean("play_with_phone_voice_call", true);
    }

    public void setPlayWithPhoneVoiceCall(boolean playWithPhoneVoiceCall) {
        editor.putBoolean("play_with_phone_voice_call", playWithPhoneVoiceCall);
        editor.commit();
    }

    // Floating Buttons Are Active
    public boolean isFloatingButtonsActive() {
        // Defaults to true, so the floating buttons count as active until they are switched off.
        return prefs.getBoolean("key_floating_buttons_are_active", true);
    }

    public void setFloatingButtonsAreActive(boolean floatingButtonsAreActive) {
        editor.putBoolean("key_floating_buttons_are_active", floatingButtonsAreActive);
        editor.commit();
    }

    // Hide Floating Overlay
    public void setHideFloatingOverlay(boolean hideFloatingOverlay) {
        editor.putBoolean("hide_floating_overlay", hideFloatingOverlay);
        editor.commit();
    }

    // Floating Bubble Icon Active
    public boolean isFloatingBubbleIconActive() {
        return prefs.getBoolean("key_floating_bubble_icon_are_active", true);
    }

    public void setFloatingBubbleIconActive(boolean floatingBubbleIconActive) {
        editor.putBoolean("key_floating_bubble_icon_are_active", floatingBubbleIconActive);
        editor.commit();
    }

    // Floating Bubble Icon Drag Exited
    public boolean isFloatingBubbleIconDragExited() {
        // Defaults to false until a drag exit has been recorded.
        return prefs.getBoolean("key_floating_bubble_icon_drag_exited", false);
    }

    public void setFloatingBubbleIconDragExited(boolean floatingBubbleIconDragExited) {
        editor.putBoolean("key_floating_bubble_icon_drag_exited", floatingBubbleIconDragExited);
        editor.commit();
    }

    // Floating Bubble Icon Position
    public int getFloatingBubbleIconPositionX() {
        // Returns -1 until a position has been saved, which lets callers tell a never-placed
        // bubble from a real coordinate. X and Y use separate keys.
        return prefs.getInt("key_floating_bubble_icon_position_x", -1);
    }

    public void setFloatingBubbleIconPositionX(int positionX) {
        editor.putInt("key_floating_bubble_icon_position_x", positionX);
        editor.commit();
    }

    public int getFloatingBubbleIconPositionY() {
        return prefs.getInt("key_floating_bubble_icon_position_y", -1);
    }

    /**
     * Y is committed on its own, apart from X, so a read that falls between the two setter calls
     * can see a new X together with the old Y.
     */
    public void setFloatingBubbleIconPositionY(int positionY) {
        editor.putInt("key_floating_bubble_icon_position_y", positionY);
        editor.commit();
    }

    // Floating Buttons Current App
    public String getFloatingButtonsCurrentApp() {
        // Returns an empty string, not null, when nothing is saved; the same holds for the other
        // app getters in this group.
        return prefs.getString("key_floating_buttons_current_app", "");
    }

    public void setFloatingButtonsCurrentApp(String floatingButtonsCurrentApp) {
        editor.putString("key_floating_buttons_current_app", floatingButtonsCurrentApp);
        editor.commit();
    }

    // Floating Buttons Music App
    public String getFloatingButtonsMusicApp() {
        return prefs.getString("key_floating_buttons_music_app", "");
    }

    // Floating Buttons Navigation App
    public String getFloatingButtonsNavigationApp() {
        return prefs.getString("key_floating_buttons_navigation_app", "");
    }

    public void setFloatingButtonsNavigationApp(String floatingButtonsNavigationApp) {
        editor.putString("key_floating_buttons_navigation_app", floatingButtonsNavigationApp);
        editor.commit();
    }

    // Floating Buttons Preferred Navigation App
    public String getFloatingButtonsPreferredNavigationApp() {
        return prefs.getString("key_floating_buttons_preferred_navigation_app", "");
    }

    public void setFloatingButtonsPreferredNavigationApp(String floatingButtonsPreferredNavigationApp) {
        editor.putString("key_floating_buttons_preferred_navigation_app", floatingButtonsPreferredNavigationApp);
        editor.commit();
    }

    // Floating Buttons Shown Counter
    public void setFloatingButtonsShownCounter(int floatingButtonsShownCounter) {
        // Stores the count exactly as given; the caller supplies the full new value, and nothing
        // is incremented here.
        editor.putInt("key_floating_buttons_shown_counter", floatingButtonsShownCounter);
        editor.commit();
    }

    // Floating Buttons Navigation App Two
    public String getFloatingButtonsNavigationAppTwo() {
        return prefs.getString("key_floating_buttons_navigation_app_two", "");
    }

    public void setFloatingButtonsNavigationAppTwo(String floatingButtonsNavigationAppTwo) {
        editor.putString("key_floating_buttons_navigation_app_two", floatingButtonsNavigationAppTwo);
        editor.commit();
    }

    //first time set sms permission requested
    public boolean isSmsPermissionRequested() {
        // Stays false until the setter records the first request, so callers can tell whether the
        // prompt has already been shown.
        return prefs.getBoolean("sms_permission_requested", false);
    }

    public void setSmsPermissionRequested(boolean smsPermissionRequested) {
        editor.putBoolean("sms_permission_requested", smsPermissionRequested);
        editor.commit();
    }

    //is snapchat flag
    public boolean isSnapchatFlagSet() {
        // Reads snapchat_flag, the same key as isSnapchatEnabled, so this pair and the next are
        // interchangeable and both default to true.
        return prefs.getBoolean("snapchat_flag", true);
    }

    public void setSnapchatFlagValue(boolean value) {
        editor.putBoolean("snapchat_flag", value);
        editor.commit();
    }

    // Snapchat settings
    public boolean isSnapchatEnabled() {
        // Shares snapchat_flag with isSnapchatFlagSet and setSnapchatFlagValue, so a change made
        // through either setter shows up in both getters.
        return prefs.getBoolean("snapchat_flag", true);
    }

    public void setSnapchatEnabled(boolean snapchatEnabled) {
        editor.putBoolean("snapchat_flag", snapchatEnabled);
        editor.commit();
    }

    // Facebook settings
    public boolean isFacebookEnabled() {
        // Like the other per-app flags in this block, it defaults to true, so a source is included
        // until it is explicitly disabled.
        return prefs.getBoolean("facebook_flag", true);
    }

    public void setFacebookEnabled(boolean facebookEnabled) {
        editor.putBoolean("facebook_flag", facebookEnabled);
        editor.commit();
    }

    // WhatsApp settings
    public boolean isWhatsappEnabled() {
        return prefs.getBoolean("whatsapp_flag", true);
    }

    public void setWhatsappEnabled(boolean whatsappEnabled) {
        editor.putBoolean("whatsapp_flag", whatsappEnabled);
        editor.commit();
    }

    // WeChat settings
    @Deprecated
    public boolean isWeChatEnabled() {
        // Deprecated but still bound to we_chat_flag, so previously saved values remain readable.
        return prefs.getBoolean("we_chat_flag", true);
    }

    @Deprecated
    public void setWeChatEnabled(boolean weChatEnabled) {
        editor.putBoolean("we_chat_flag", weChatEnabled);
        editor.commit();
    }

    // Telegram settings
    public boolean isTelegramEnabled() {
        return prefs.getBoolean("telegram_flag", true);
    }

    public void setTelegramEnabled(boolean telegramEnabled) {
        editor.putBoolean("telegram_flag", telegramEnabled);
        editor.commit();
    }

    // Kik settings
    public boolean isKikEnabled() {
        return prefs.getBoolean("kik_flag", true);
    }

    public void setKikEnabled(boolean kikEnabled) {
        editor.putBoolean("kik_flag", kikEnabled);
        editor.commit();
    }

    // Signal settings
    public boolean isSignalEnabled() {
        return prefs.getBoolean("signal_flag", true);
    }

    public void setSignalEnabled(boolean signalEnabled) {
        editor.putBoolean("signal_flag", signalEnabled);
        editor.commit();
    }

    // Sunbird settings
    public boolean isSunbirdEnabled() {
        return prefs.getBoolean("sunbird_flag", true);
    }

    public void setSunbirdEnabled(boolean sunbirdEnabled) {
        editor.putBoolean("sunbird_flag", sunbirdEnabled);
        editor.commit();
    }

    // Skype settings
    public boolean isSkypeEnabled() {
        return prefs.getBoolean("skype_flag", true);
    }

    public void setSkypeEnabled(boolean skypeEnabled) {
        editor.putBoolean("skype_flag", skypeEnabled);
        editor.commit();
    }

    // Hangouts settings
    public boolean isHangoutsEnabled() {
        return prefs.getBoolean("hangouts_flag", true);
    }

    public void setHangoutsEnabled(boolean hangoutsEnabled) {
        editor.putBoolean("hangouts_flag", hangoutsEnabled);
        editor.commit();
    }

    // Discord settings
    public boolean isDiscordEnabled() {
        return prefs.getBoolean("discord_flag", true);
    }

    public void setDiscordEnabled(boolean discordEnabled) {
        editor.putBoolean("discord_flag", discordEnabled);
        editor.commit();
    }

    // Tango settings
    public boolean isTangoEnabled() {
        return prefs.getBoolean("tango_flag", true);
    }

    public void setTangoEnabled(boolean tangoEnabled) {
        editor.putBoolean("tango_flag", tangoEnabled);
        editor.commit();
    }

    // Text (SMS) settings
    public boolean isSmsEnabled() {
        // Defaults to true like the per-app flags above, so text messages are included until
        // switched off.
        return prefs.getBoolean("sms_flag", true);
    }

    public void setSmsEnabled(boolean smsEnabled) {
        editor.putBoolean("sms_flag", smsEnabled);
        editor.commit();
    }

    // LINE settings
    public boolean isLineEnabled() {
        return prefs.getBoolean("line_flag", true);
    }

    public void setLineEnabled(boolean lineEnabled) {
        editor.putBoolean("line_flag", lineEnabled);
        editor.commit();
    }

    // Voice Commands settings
    public boolean isVoiceCommandsEnabled() {
        // Unlike the per-app flags, this one defaults to false, so voice commands stay off until
        // turned on.
        return prefs.getBoolean("voice_commands_flag", false);
    }

    public void setVoiceCommandsEnabled(boolean voiceCommandsEnabled) {
        editor.putBoolean("voice_commands_flag", voiceCommandsEnabled);
        editor.commit();
    }

    // Viber settings
    public boolean isViberEnabled() {
        return prefs.getBoolean("viber_flag", true);
    }

    public void setViberEnabled(boolean viberEnabled) {
        editor.putBoolean("viber_flag", viberEnabled);
        editor.commit();
    }

    // Prompt to read settings
    public boolean isPromptToRead() {
        return prefs.getBoolean("prompt_to_read", false);
    }

    public void setPromptToRead(boolean promptToRead) {
        editor.putBoolean("prompt_to_read", promptToRead);
        editor.commit();
    }

    // Read my messages settings
    public boolean isReadMyMessages() {
        return prefs.getBoolean("read_my_messages", true);
    }

    public void setReadMyMessages(boolean readMyMessages) {
        editor.putBoolean("read_my_messages", readMyMessages);
        editor.commit();
    }

    // Turn Off Ringer when announce caller
    public boolean isTurnOffRingerAnnounceCaller() {
        // Defaults to false, so the ringer is left alone unless this is enabled.
        return prefs.getBoolean("turn_off_ringer_announce_caller", false);
    }

    public void setTurnOffRingerAnnounceCaller(boolean turnOffRingerAnnounceCaller) {
        editor.putBoolean("turn_off_ringer_announce_caller", turnOffRingerAnnounceCaller);
        editor.commit();
    }

    //Drive Mode Strategies
    @Deprecated
    public boolean isTurnWifiOffInDriveMode() {
        return prefs.getBoolean("turn_wifi_off_when_in_drive_mode", false);
    }

    @Deprecated
    public void setTurnWifiOffInDriveMode(boolean turnOnOffInDriveMode) {
        editor.putBoolean("turn_wifi_off_when_in_drive_mode", turnOnOffInDriveMode);
        editor.commit();
    }

    // Welcome Notification
    public void setShowWelcomeNotification(boolean showWelcomeNotification) {
        editor.putBoolean("show_welcome_notification", showWelcomeNotification);
        editor.commit();
    }

    //driving score enabled
    public boolean isDrivingScoreEnabled() {
        return prefs.getBoolean("driving_score_flag", false);
    }

    public void setDrivingScoreEnabled(boolean drivingScoreEnabled) {
        editor.putBoolean("driving_score_flag", drivingScoreEnabled);
        editor.commit();
    }

    /**
     * Serialises the engine with Gson into tts_engine. A null engine is reported to ErrorLogger
     * but not rejected: Gson writes the JSON literal null, which getSpeechEngine later parses back
     * to null instead of treating the key as absent.
     */
    public void setSpeechEngine(MLSpeechEngine ttsEngine) {
        // Only logs; execution continues, and the null is still serialised and stored below.
        if (ttsEngine == null) ErrorLogger.logError("ML_TTS", new Exception("Selected TTS Engine is null"));
        String value = new GsonBuilder().create().toJson(ttsEngine);
        Logger2.debug("ML_TTS", "Set speech engine: " + value);
        editor.putString("tts_engine", value);
        editor.commit();
    }

    /**
     * Returns null when nothing is saved or when the saved JSON cannot be parsed into
     * MLSpeechEngine. In the second case the raw text is reported under ML_MIGRATE, and
     * getSpeechEngine509 can read the same key with the other class.
     */
    public MLSpeechEngine getSpeechEngine() {
        String value = prefs.getString("tts_engine", null);
        if (value == null) return null;

        Logger2.debug("ML_TTS", "Load speech engine: " + value);
        MLSpeechEngine engine = null;
        try {
            engine = new GsonBuilder().create().fromJson(value, MLSpeechEngine.class);
        } catch (Exception ex) {
            // The exception is absorbed and engine stays null, so the caller receives null rather
            // than an exception.
            ErrorLogger.logMessage("ML_MIGRATE", "Speech Engine is on migration (509): " + value);
        }

        return engine;
    }

    /**
     * Reads the same tts_engine text as getSpeechEngine but parses it as MLSpeechEngine_509. There
     * is no catch here, so a parse failure propagates to the caller.
     */
    public MLSpeechEngine_509 getSpeechEngine509() {
        String value = prefs.getString("tts_engine", null);
        if (value == null) return null;

        return new GsonBuilder().create().fromJson(value, MLSpeechEngine_509.class);
    }

    public int getSpeechRate() {
        // Defaults to 100 when no rate has been saved.
        return prefs.getInt("speech_rate", 100);
    }

    public void setSpeechRate(int speechRate) {
        editor.putInt("speech_rate", speechRate);
        editor.commit();
    }

    /**
     * When no pitch is stored, this copies the system default text-to-speech pitch (or 100 if the
     * system has none) into this store and then returns it. For example, with the system pitch at
     * 120 and no saved value, 120 is saved and returned. Later calls keep returning 120 even if
     * the system setting changes, until setPitch overwrites it.
     */
    public int getPitch() {

        // Checks contains rather than comparing with the default, so a saved value that happens to
        // equal 100 is not seeded again.
        if (!prefs.contains("pitch")) {
            // Uses the context set by the latest getInstance call.
            int pitch = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_PITCH, 100);
            setPitch(pitch);
        }

        // The key was written just above if it was missing, so this normally returns the stored or
        // freshly seeded value rather than the fallback.
        return prefs.getInt("pitch", 100);
    }

    public void setPitch(int pitch) {
        editor.putInt("pitch", pitch);
        editor.commit();
    }

    public void setEmergencyFirstName(String firstName) {
        editor.putString("emergency_first_name", firstName);
        editor.commit();
    }

    public String getEmergencyFirstName() {
        // Returns an empty string, not null, when no name has been saved; the last-name getter
        // behaves the same way.
        return prefs.getString("emergency_first_name", "");
    }

    public void setEmergencyLastName(String lastName) {
        editor.putString("emergency_last_name", lastName);
        editor.commit();
    }

    public String getEmergencyLastName() {
        return prefs.getString("emergency_last_name", "");
    }

    public void setEmergencyContacts(List<MlContact> emergencyContacts) {

        // Stores the whole list as Gson JSON, replacing any earlier list. Passing null stores the
        // JSON literal null, after which getEmergencyContacts returns null instead of an empty
        // list.
        String value = new GsonBuilder().create().toJson(emergencyContacts);
        editor.putString("emergency_contact", value);
        editor.commit();
    }

    /**
     * Returns a new empty ArrayList when the key is absent, otherwise the parsed list. The
     * TypeToken carries the element type, so entries come back as MlContact. Parse errors are not
     * caught here.
     */
    public List<MlContact> getEmergencyContacts() {
        List<MlContact> emergencyContacts = new ArrayList<>();
        String value = prefs.getString("emergency_contact", null);
        if (value != null)
            emergencyContacts = new GsonBuilder().create().fromJson(value, new TypeToken<List<MlContact>>() {
            }.getType());
        return emergencyContacts;
    }

    public void setFavoriteContacts(List<MlContact> favoriteContacts) {
        // Uses the same JSON round trip as the emergency list, under favorite_contact.
        String value = new GsonBuilder().create().toJson(favoriteContacts);
        editor.putString("favorite_contact", value);
        editor.commit();
    }

    /**
     * Returns an empty list when the key is absent; as with getEmergencyContacts, a malformed
     * value throws to the caller.
     */
    public List<MlContact> getFavoriteContacts() {
        List<MlContact> favoriteContacts = new ArrayList<>();
        String value = prefs.getString("favorite_contact", null);
        if (value != null)
            favoriteContacts = new GsonBuilder().create().fromJson(value, new TypeToken<List<MlContact>>() {
            }.getType());
        return favoriteContacts;
    }

    public void setFavoriteMessagingApps(List<String> favoriteMessagingApps) {
        // Stores the strings as a JSON array, which keeps their order on the way back.
        String value = new GsonBuilder().create().toJson(favoriteMessagingApps);
        editor.putString("fav_messaging_apps", value);
        editor.commit();
    }

    /**
     * Returns an empty list when the key has never been written; otherwise it returns the parsed
     * list in its stored order.
     */
    public List<String> getFavoriteMessagingApps() {
        List<String> favoriteMessagingApps = new ArrayList<>();
        String value = prefs.getString("fav_messaging_apps", null);
        if (value != null)
            favoriteMessagingApps = new GsonBuilder().create().fromJson(value, new TypeToken<List<String>>() {
            }.getType());
        return favoriteMessagingApps;
    }

    public void setFavoriteMusicApps(List<String> favoriteMusicApps) {
        String value = new GsonBuilder().create().toJson(favoriteMusicApps);
        editor.putString("fav_music_apps", value);
        editor.commit();
    }

    /**
     * Follows the same pattern as getFavoriteMessagingApps, under fav_music_apps.
     */
    public List<String> getFavoriteMusicApps() {
        List<String> favoriteMusicApps = new ArrayList<>();
        String value = prefs.getString("fav_music_apps", null);
        if (value != null)
            favoriteMusicApps = new GsonBuilder().create().fromJson(value, new TypeToken<List<String>>() {
            }.getType());
        return favoriteMusicApps;
    }

    @Deprecated
    public boolean isShowNotifyTurnWifiOffInDriveMode() {
        return prefs.getBoolean("show_notify_turn_wifi_off_when_in_drive_mode", true);
    }

    @Deprecated
    public void setShowNotifyTurnWifiOffInDriveMode(boolean showNotifyTurnWifiOffInDriveMode) {
        editor.putBoolean("show_notify_turn_wifi_off_when_in_drive_mode", showNotifyTurnWifiOffInDriveMode);
        editor.commit();
    }

    @Deprecated
    public void setExpiredSettingsShown(boolean expiredSettingsShown) {
        editor.putBoolean("expired_settings_shown", expiredSettingsShown);
        editor.commit();
    }

    public void setFavoriteLocations(MLLocation[] favoriteLocations) {
        // Overwrites the whole array each time; deleteFavoriteLocation relies on this to store its
        // shortened copy.
        String value = new GsonBuilder().create().toJson(favoriteLocations);
        editor.putString("favorite_locations", value);
        editor.commit();
    }

    /**
     * Starts from an empty array, so callers get zero entries when nothing is stored. If parsing
     * throws, the error is logged under ML_LOCATION and that empty array is returned.
     */
    public MLLocation[] getFavoriteLocations() {
        MLLocation[] favoriteLocation = new MLLocation[0];
        try {
            String value = prefs.getString("favorite_locations", null);
            if (value != null)
                favoriteLocation = new GsonBuilder().create().fromJson(value, new TypeToken<MLLocation[]>() {
                }.getType());
        } catch (Exception ex) {
            ErrorLogger.logError("ML_LOCATION", ex);
        }


        return favoriteLocation;
    }


    /**
     * Parses the same favorite_locations text as MLLocationOld830. Unlike getFavoriteLocations, it
     * returns null rather than an empty array when the key is absent or the text cannot be parsed.
     */
    public MLLocationOld830[] getFavoriteLocationsOld830(){
        MLLocationOld830[] favoriteLocation = null;
        try {
            String value = prefs.getString("favorite_locations", null);
            if (value != null)
                favoriteLocation = new GsonBuilder().create().fromJson(value, new TypeToken<MLLocationOld830[]>() {
                }.getType());
        } catch (Exception ex) {
            ErrorLogger.logError("ML_LOCATION", ex);
        }

        return favoriteLocation;
    }

    /**
     * Rebuilds the stored array without the entry at adapterPosition and writes it back. It
     * expects adapterPosition to be a valid index into a non-empty stored array, because the new
     * array is sized exactly one shorter. For example, with three stored locations A, B and C and
     * adapterPosition 1, the new array has length 2 and receives A, then C.
     */
    public void deleteFavoriteLocation(int adapterPosition) {
        MLLocation[] mlLocations = getFavoriteLocations();

        MLLocation[] newFavLocations = new MLLocation[mlLocations.length - 1];
        Log.i("deletefavoritelocation", "deleteFavoriteLocation: " + Arrays.toString(newFavLocations));

        int count = 0;  //count is used as index in new list
        for (int i = 0; i < mlLocations.length; i++) {
            if (i != adapterPosition) { //skip the specified index
                newFavLocations[count++] = mlLocations[i];
            }
        }
        // Saved through setFavoriteLocations, which commits the whole shortened array in one
        // write.
        setFavoriteLocations(newFavLocations);
    }

    public boolean isFirstAnnouncement() {
        // Defaults to true until the first announcement has been recorded.
        return prefs.getBoolean("key_first_announcement", true);
    }

    public void setFirstAnnouncement(boolean firstAnnouncement) {
        editor.putBoolean("key_first_announcement", firstAnnouncement);
        editor.commit();
    }

    public void setAnnounceNumOfEntrances(int numOfEntrances) {
        editor.putInt("key_announce_num_of_entrances", numOfEntrances);
        editor.commit();
    }

    public int getAnnounceNumOfEntrances() {
        // Returns zero when never set; the count is whatever the caller last stored, since nothing
        // increments it here.
        return prefs.getInt("key_announce_num_of_entrances", 0);
    }

    public void setKeyAutoEnabled(boolean keyAutoEnabled) {
        editor.putBoolean("key_auto_enabled", keyAutoEnabled);
        editor.commit();
    }

    public boolean isKeyAutoEnabled() {
        return prefs.getBoolean("key_auto_enabled", false);
    }

    public boolean isAutoDriveEnableCountdown() {
        // Defaults to true, so the countdown is on unless it is disabled.
        return prefs.getBoolean("auto_drive_enable_countdown", true);
    }

    public void setAutoDriveEnableCountdown(boolean autoDriveEnableCountdown) {
        editor.putBoolean("auto_drive_enable_countdown", autoDriveEnableCountdown);
        editor.commit();
    }

    public void setStopReadingBeforeEmailSignature(boolean stopReadingBeforeEmailSignature) {
        editor.putBoolean("key_stop_reading_before_email_signature", stopReadingBeforeEmailSignature);
        editor.commit();
    }

    public boolean isStopReadingBeforeEmailSignature() {
        return prefs.getBoolean("key_stop_reading_before_email_signature", false);
    }

    // Read My Inbox time limit
    public long getReadMyInboxLimitTime() {
        // Falls back to 180_000L when no limit is saved; the setter stores any long as given, with
        // no range check.
        return prefs.getLong("read_my_inbox_limit_time", 180_000L);
    }

    public void setReadMyInboxLimitTime(long readMyInboxLimitTime) {
        editor.putLong("read_my_inbox_limit_time", readMyInboxLimitTime);
        editor.commit();
    }

    public boolean isRateUsDialogShouldBeShown() {
        return prefs.getBoolean("rate_us_dialog_should_be_shown", false);
    }

    public void setRateUsDialogShouldBeShown(boolean rateUsDialogShouldBeShown) {
        editor.putBoolean("rate_us_dialog_should_be_shown", rateUsDialogShouldBeShown);
        editor.commit();
    }

    /**
     * Stores the current System.currentTimeMillis value under a caller-chosen key in this same
     * store. The key must not match any fixed key used in this class, or it overwrites that
     * setting. Pair it with getTimestamp: the current time minus getTimestamp(key) gives the
     * milliseconds since the last recording.
     */
    public void recordTimeFor(String key) {
        editor.putLong(key, System.currentTimeMillis());
        editor.commit();
    }

    public long getTimestamp(String key) {
        // Returns 0 when the key was never recorded, so an elapsed-time check against such a key
        // sees the full current time, for example 1,000,000 minus 0.
        return prefs.getLong(key, 0L);
    }

    public void setAutoModeShown(boolean autoModeShown) {
        editor.putBoolean("auto_mode_shown", autoModeShown);
        editor.commit();
    }

    public boolean isDiscountActive() {
        return prefs.getBoolean("is_discount_active", false);
    }

    public boolean isDiscountJuly2023Active() {
        return prefs.getBoolean("is_discount_july_2023_active", false);
    }

    public void setDiscountJuly2023Active(boolean discountActive) {
        editor.putBoolean("is_discount_july_2023_active", discountActive);
        editor.commit();
    }

    public boolean isAutoDriveModeWithBluetoothSettingsShown() {
        // Defaults to false until the setter records that the screen was shown.
        return prefs.getBoolean("auto_drive_mode_with_bluetooth_settings_shown", false);
    }

    public void setAutoDriveModeWithBluetoothSettingsShown(boolean autoDriveModeWithBluetoothSettingsShown) {
        editor.putBoolean("auto_drive_mode_with_bluetooth_settings_shown", autoDriveModeWithBluetoothSettingsShown);
        editor.commit();
    }

    public boolean isFirstTimeBluetoothPhoneCallOutputSet() {
        return prefs.getBoolean("first_time_bluetooth_connected_phone_call_output_set", false);
    }

    public void setFirstTimeBluetoothPhoneCallOutputSet(boolean firstTimeBluetoothPhoneCallOutputSet) {

        editor.putBoolean("first_time_bluetooth_connected_phone_call_output_set", firstTimeBluetoothPhoneCallOutputSet);
        editor.commit();
    }

    /**
     * The list is stored as a JSON array of address strings and rebuilt into BluetoothDevice
     * objects on every read through the default adapter. Returns null when nothing is stored,
     * while a stored empty array yields an empty list.
     */
    public List<BluetoothDevice> getCarBluetoothDevices() {
        String deviceAddresses = prefs.getString("auto_drive_car_bluetooth_device_list", null);
        if(deviceAddresses == null) return null;

        List<BluetoothDevice> bluetoothDeviceList = null;
        try {
            List<String> addressList = new GsonBuilder().create().fromJson(deviceAddresses, new TypeToken<List<String>>() {}.getType());

            bluetoothDeviceList = new ArrayList<>();
            for (String address : addressList) {
                // getRemoteDevice throws IllegalArgumentException for an address in the wrong
                // format, which is handled by the catch below.
                bluetoothDeviceList.add(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
            }

            Logger2.info("ML_BLUETOOTH", "Car Bluetooth Device List: " + bluetoothDeviceList.toString());
            return bluetoothDeviceList;
        } catch (Exception ex) {
            ErrorLogger.logMessage("ML_BLUETOOTH", "Wrong Car Bluetooth Device List: " + deviceAddresses);
            ErrorLogger.logMessage("ML_MIGRATE", "Reset Car Bluetooth device list due to wrong format: " + deviceAddresses);
            // Any failure while parsing or converting removes the stored list through
            // setCarBluetoothDevices(null), so the next read returns null at once instead of
            // failing again.
            setCarBluetoothDevices(null);
            return null;
        }
    }

    /**
     * Null removes the key entirely, which getCarBluetoothDevices reports as null. Otherwise only
     * each device's address is stored, since that is all getCarBluetoothDevices needs to rebuild
     * the list.
     */
    public void setCarBluetoothDevices(List<BluetoothDevice> carBluetoothDevices) {
        if(carBluetoothDevices == null){
            editor.remove("auto_drive_car_bluetooth_device_list");
            editor.commit();
            return;
        }

        List<String> addressList = new ArrayList<>();
        for(BluetoothDevice device : carBluetoothDevices) {
            addressList.add(device.getAddress());
        }

        // The explicit TypeToken makes the output a plain JSON string array, matching the type
        // that getCarBluetoothDevices parses.
        String deviceAddresses = new GsonBuilder().create().toJson(addressList, new TypeToken<List<String>>(){}.getType());
        Logger2.debug("ML_BLUETOOTH", "Selected bluetooth device list: " + deviceAddresses);

        editor.putString("auto_drive_car_bluetooth_device_list", deviceAddresses);
        editor.commit();
    }

    public boolean isSamsungNoteProvided() {
        // Defaults to false until the setter records it.
        return prefs.getBoolean("samsung_note_provided", false);
    }

    public void setSamsungNoteProvided(boolean samsungNoteProvided) {
        editor.putBoolean("samsung_note_provided", samsungNoteProvided);
        editor.commit();
    }

    public void setAlexaToken(String token) {
        editor.putString("key_alexa_token", token);
        editor.commit();
    }

    public String getAlexaToken() {
        // Returns an empty string when no token has been saved, so callers test for empty rather
        // than null.
        return prefs.getString("key_alexa_token", "");
    }

    public void setAlexaLastCommand(String command) {
        editor.putString("key_alexa_last_command", command);
        editor.commit();
    }

    public String getAlexaLastCommand() {
        return prefs.getString("key_alexa_last_command", "");
    }

    public boolean isAmazonModeActiveIn() {
        // Defaults to false; the related account getter below returns an empty string when nothing
        // is saved.
        return prefs.getBoolean("key_amazon_mode_active_in", false);
    }

    public void setAmazonModeActiveIn(boolean value) {
        editor.putBoolean("key_amazon_mode_active_in", value);
        editor.commit();
    }

    public String getAmazonUserAccount() {
        return prefs.getString("key_amazon_user_account", "");
    }

    public void setAmazonUserAccount(String value) {
        editor.putString("key_amazon_user_account", value);
        editor.commit();
    }

    public boolean isAmazonNotificationsOn() {
        return prefs.getBoolean("key_amazon_notifications_on", false);
    }

    public void setAmazonNotificationsOn(boolean value) {
        editor.putBoolean("key_amazon_notifications_on", value);
        editor.commit();
    }

    public boolean isAmazonVoiceProfileOn() {
        return prefs.getBoolean("key_amazon_voice_profile_on", false);
    }

    public void setAmazonVoiceProfileOn(boolean value) {
        editor.putBoolean("key_amazon_voice_profile_on", value);
        editor.commit();
    }

    /**
     * Writes two settings with two separate commits: media_with_android_auto gets value, and
     * play_with_phone_voice_call gets its inverse. For example, true stores the media flag as true
     * and the voice-call flag as false. A later direct call to setPlayWithPhoneVoiceCall can
     * change the second key without touching the first.
     */
    public void setMediaWithAndroidAuto(boolean value) {
        editor.putBoolean("media_with_android_auto", value);
        editor.commit();

        setPlayWithPhoneVoiceCall(!value);
    }

    public boolean isMediaWithAndroidAuto() {
        return prefs.getBoolean("media_with_android_auto", false);
    }

    /**
     * Builds a per-item key by appending the given string to a fixed prefix; for example, item abc
     * reads key_swipe_to_call_prefixabc. Returns false when that item was never marked.
     */
    public boolean isSwipeToCallEnabled(String preferenceDataKey) {
        return prefs.getBoolean("key_swipe_to_call_prefix" + preferenceDataKey, false);
    }

    /**
     * Only ever stores true; the argument selects which item is marked, and nothing in this class
     * clears the mark again.
     */
    public void setSwipeToCallEnabled(String preferenceDataKey) {
        editor.putBoolean("key_swipe_to_call_prefix" + preferenceDataKey, true);
        editor.commit();
    }

    public boolean isDiscountPromoCodeActivated() {
        return prefs.getBoolean("key_discount_promo_code_activated", false);
    }

    public void setDiscountPromoCodeActivated(boolean discountActive) {
        editor.putBoolean("key_discount_promo_code_activated", discountActive);
        editor.commit();
    }

    public boolean isDiscountPromoCodeActivatedShown() {
        return prefs.getBoolean("key_discount_promo_code_activated_shown", false);
    }

    public void setDiscountPromoCodeActivatedShown(boolean discountActiveShown) {
        editor.putBoolean("key_discount_promo_code_activated_shown", discountActiveShown);
        editor.commit();
    }

    public boolean isTrialExpiredDialogShown() {
        // Defaults to false until the dialog has been recorded as shown.
        return prefs.getBoolean("trial_expired_dialog_shown", false);
    }

    // Google sign in
    public String getGoogleSignInEmail() {
        // Returns an empty string when no account is saved; the name getter below does the same.
        return prefs.getString("google_sign_in_email", "");
    }

    public String getGoogleSignInName() {
        return prefs.getString("google_sign_in_name", "");
    }

    // Firebase settings
    public void setFirebasePushToken(String token) {
        editor.putString("firebase_push_token", token);
        editor.commit();
    }

    public String getFirebasePushToken() {
        // Returns an empty string rather than null when no token has been saved.
        return prefs.getString("firebase_push_token", "");
    }

    public void setPastTripsScoreDetails(MLDortelorTransportDetailsList pastTripsScoreDetails) {
        // A null argument returns early and leaves any previously saved value in place rather than
        // clearing it.
        if (pastTripsScoreDetails == null) {
            return;
        }
        String json = new GsonBuilder().create().toJson(pastTripsScoreDetails);
        // The commit is chained onto putString, with the same effect as the separate commit calls
        // elsewhere.
        editor.putString("key_past_trips_score_details", json).commit();
    }

    /**
     * Returns null when nothing is saved or when the saved JSON fails to parse; parse failures are
     * logged under ML_TELEMATICS instead of being thrown.
     */
    public MLDortelorTransportDetailsList getPastTripsScoreDetails() {
        MLDortelorTransportDetailsList result = null;
        try {
            String json = prefs.getString("key_past_trips_score_details", null);
            if (json != null) {
                Type type = new TypeToken<MLDortelorTransportDetailsList>() {
                }.getType();
                result = new GsonBuilder().create().fromJson(json, type);
            }
            return result;
        } catch (Exception e) {
            ErrorLogger.logError("ML_TELEMATICS", e);
            return null;
        }
    }

    // Google Voice settings
    public boolean isGoogleVoiceEnabled() {
        // Defaults to true, like the per-app flags above.
        return prefs.getBoolean("google_voice_flag", true);
    }

    public void setGoogleVoiceEnabled(boolean googleVoiceEnabled) {
        editor.putBoolean("google_voice_flag", googleVoiceEnabled);
        editor.commit();
    }

    // Background messages monitoring: messages are collected outside drive mode
    public boolean isBackgroundMessagesMonitoring() {
        // Stored under key_collecting_enabled, whose name differs from the method's; defaults to
        // false, so collection is off until enabled.
        return prefs.getBoolean("key_collecting_enabled", false);
    }

    public void setBackgroundMessagesMonitoring(boolean backgroundMessagesMonitoring) {
        editor.putBoolean("key_collecting_enabled", backgroundMessagesMonitoring);
        editor.commit();
    }

    // Collected messages are kept when monitoring stops
    public boolean isKeepingMessages() {
        // Defaults to false, so collected messages are not kept unless this flag is set.
        return prefs.getBoolean("key_keeping_messages", false);
    }

}
