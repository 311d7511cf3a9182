package app.preferences;

/**
 * Settings and drive-state values read and written through the preferences layer.
 */
public interface SettingsStore {
    void setNotificationCount(int count);

    void setAutoModeEnabled(boolean enabled);

    void setLastDeviceName(String name);

    boolean isDortelorEnabled();

    int getReplyCount();

    int getSpeed();

    void setSpeedThreshold(int speed);

    void setDriveModeOn(boolean active);

    /**
     * Takes an int value despite its name. Callers pass a key and an int.
     */
    void setStringValue(String key, int value);

    void setPromptEnabled(boolean enabled);

    boolean isOnboardingDone();

    void setRetryCount(int count);

    String getDeviceId();

    void setLocationTracking(boolean enabled);

    boolean isCarConnected();

    void setDelaySeconds(int delay);

    void setSoundEnabled(boolean enabled);

    void setLastTimestamp(long timestamp);

    void setVibrateEnabled(boolean enabled);

    void setSpeechEnabled(boolean enabled);

    void setToken(String token);

    long getTimestamp();

    boolean isDriveDetected();

    boolean isCallActive();

    boolean isAutoStarted();

    boolean isMuted();

    boolean isAutoReplyEnabled();

    int getMode();
}
