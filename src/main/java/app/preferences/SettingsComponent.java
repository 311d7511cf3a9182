/*
 * Exposes each of the seven preference stores through one interface and adds default aliases that
 * return the same stores under names other screens use. Every alias only delegates to its getter,
 * so all aliases of a store return exactly what that getter returns.
 */
package app.preferences;

public interface SettingsComponent {
    ScoreSetStore getScoreStore();

    AccountStore getAccountStore();

    SettingsStore getSettingsStore();

    SessionStore getSessionStore();

    StringStore getStringStore();

    TimestampFlagStore getTimestampStore();

    FlagStore getFlagStore();

    // The stores under the names the screens use.

    default SettingsStore appSettings() {
        // appSettings, screenTracker and driveSettings all resolve to getSettingsStore.
        return getSettingsStore();
    }

    default SettingsStore screenTracker() {
        return getSettingsStore();
    }

    /**
     * userSettings, getUserSettings and getNavigationStore all resolve to getSessionStore.
     */
    default SessionStore userSettings() {
        return getSessionStore();
    }

    default SessionStore getUserSettings() {
        return getSessionStore();
    }

    default SessionStore getNavigationStore() {
        return getSessionStore();
    }

    default StringStore weatherSettings() {
        return getStringStore();
    }

    default FlagStore migrationSettings() {
        return getFlagStore();
    }

    default ScoreSetStore getDrivingScoreStore() {
        return getScoreStore();
    }

    default SettingsStore driveSettings() {
        return getSettingsStore();
    }
}
