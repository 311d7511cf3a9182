/*
 * Declares app-wide settings and runtime state: counters such as speed and reply count, first-run
 * and onboarding markers, timestamps, mute and auto-reply switches, device identity, reminder
 * flags, the active fragment and the home screen's drive-mode state. Several values can be written
 * or read under a second name from the later groups, so one stored value may be reached through
 * two methods.
 */
package app.preferences;

public interface SettingsStore {
    void setSpeed(int count);

    void setFirstTimeApp(boolean firstTimeApp);

    void setLastDeviceName(String name);

    boolean isDortelorEnabled();

    int getReplyCount();

    int getSpeed();

    void setBuildCode(int buildCode);

    void setFirstTimeMoreThenNoti(boolean firstTime);

    /**
     * Stores an int under a key chosen by the caller.
     */
    void setStringValue(String key, int value);

    void setNothingAddedToQueue(boolean nothingAddedToQueue);

    boolean isOnboardingDone();

    void setReplyCount(int count);

    String getDeviceId();

    void setAutoReply(boolean autoReply);

    boolean isCarConnected();

    void setDelaySeconds(int delay);

    void setMuted(boolean muted);

    /**
     * The matching reader is getTimestamp, which returns the same long type.
     */
    void setLastTimestamp(long timestamp);

    void setTestNotification(boolean testNotification);

    void setSendSeantico(boolean sendSeantico);

    void setToken(String token);

    long getTimestamp();

    boolean isDriveDetected();

    boolean isCallActive();

    boolean isAutoStarted();

    boolean isMuted();

    boolean isAutoReplyEnabled();

    int getMode();

    void setCurrentApp(String value);

    void setLastClosed(int lastClosed);

    void setLastRating(long lastRating);

    /**
     * Takes a title and an id together; updateActiveFragment below has the same shape.
     */
    void setCurrentFragment(String title, int id);

    // Names the screens use for the same values.

    boolean isDeviceAdded();

    void setDeviceRegistered(boolean registered);

    void setVersionCode(int versionCode);

    void setDeviceModel(String model);

    boolean isOnboardingCompleted();

    boolean isSetupComplete();

    boolean isTwoDayReminderPending();

    void setTwoDayReminderPending(boolean pending);

    boolean isFourDayReminderPending();

    void setFourDayReminderPending(boolean pending);

    boolean isReminderNotificationPending();

    void setReminderNotificationPending(boolean pending);

    int getReadMessagesCount();

    void setReadMessagesCount(int count);

    /**
     * Same parameters as setCurrentFragment, a label and an int id.
     */
    void updateActiveFragment(String label, int id);

    // Drive-mode state of the home screen (HomeActivityViewModel).
    boolean isConnected();

    void setConnected(boolean connected);

    boolean isCollectingEnabled();

    boolean isMonitoringEnabled();

    void setDriveMode(boolean driveMode);

    void setIsPaused(boolean paused);

    boolean getIsACEnabled();

    void setLoudMode(boolean loudMode);
}
