/*
 * Keeps the non-fatals encryption migration flag under "non-fatals" in the private
 * "instabug_migration_state" preferences. A stored false counts as an interrupted run, which
 * checkInterruptedMigration reports and then resets. resetMigrationState writes false and gives
 * the registered listener a failure callback that sets the flag back to true. A missing flag reads
 * as true, so a first run is never reported. Both methods lock on the class.
 */
package instabug.nonfatals;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.internal.storage.cache.dbv2.migration.MigrationInterruptedException;

import com.instabug.library.core.InstabugCore;

import nonfatalslocator.NonFatalsRegistry;

public abstract class NonFatalsMigrationState {

    public synchronized static void checkInterruptedMigration() {
        Context context = com.instabug.library.c_2.h();
        if (context != null && !context.getSharedPreferences("instabug_migration_state", Context.MODE_PRIVATE)
                .getBoolean("non-fatals", true)) {
            // With no listener registered, nothing is reported or reset, so the false flag stays
            // in place for a later check.
            if (NonFatalsRegistry.getNonFatalsListener() != null) {
                InstabugCore.reportError(new MigrationInterruptedException(),
                        "Non fatals Encryption migration was interrupted");
                resetMigrationState();
            }
        }
    }

    public synchronized static void resetMigrationState() {
        Context context = com.instabug.library.c_2.h();
        if (context != null) {
            SharedPreferences.Editor prefs = context.getSharedPreferences("instabug_migration_state", Context.MODE_PRIVATE)
                    .edit();
            if (prefs != null) {
                prefs.putBoolean("non-fatals", false).apply();
            }
            NonFatalsListener listener = NonFatalsRegistry.getNonFatalsListener();
            if (listener != null) {
                listener.onFailed(() -> markMigrated(prefs));
            }
        }
    }

    private static void markMigrated(SharedPreferences.Editor pref) {
        if (pref != null) {
            pref.putBoolean("non-fatals", true).apply();
        }
    }
}
