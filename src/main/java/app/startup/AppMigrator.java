/*
 * Runs one-time data migrations when the app package is replaced. onPackageReplaced clears the
 * welcome and tutorial flags, reads the stored build code and the installed version code, and
 * calls migrateRange, which runs migrateBuild once for each build number in between. Afterwards it
 * stores both codes and calls closeApp. migrateBuild rewrites preferences for specific builds: the
 * read-aloud limit, Bluetooth settings, speech engine, app notification defaults and favourite
 * locations. The class is a lazily created singleton whose context is replaced on every
 * getInstance call.
 */
package app.startup;

import android.content.Context;

import com.dravinor.app.MLApp;
import com.dravinor.refactoring.core.data.models.MLLocation;
import com.dravinor.refactoring.core.data.models.MLLocationOld830;
import com.dravinor.services.notification.MLNotificationService;
import com.dravinor.settings.general.data.model.MLLocationSymbol;
import com.dravinor.speech.MLSpeechEngine;
import com.dravinor.speech.MLSpeechEngine_509;

import java.util.List;

import app.database.AppSettings;
import app.device.DeviceUtils;
import app.log.Logger2;
import app.util.AppVersion;
import notify.prefs.AppNotificationSetting;
import prefs.responder.ActiveResponderPreferences;
import prefs.responder.GlobalPreferences;
import prefs.responder.ResponderPreferences;

public class AppMigrator {
  /**
   * Replaced by each getInstance call, so migrations use the most recent caller's context.
   */
  private Context context;

  private static AppMigrator instance;

  private AppMigrator(Context context) {
    this.context = context;
  }

  /**
   * Keyed by the build being left. For example, going from 405 to 407 calls this with 405 and 406,
   * and only 406 matches a case.
   */
  private void migrateBuild(int build) {
    int next = build + 1;
    Logger2.debug("ML_MIGRATE", "Migrate " + build + " to " + next);
    switch (build) {
      case 402:
        Logger2.debug("ML_MIGRATE", "Migrate Skip-To-Next message option in build code 402");
        migrateNextMessageOption(ActiveResponderPreferences.getDefault());
        break;

      case 406:
        Logger2.debug("ML_MIGRATE", "Migrate Car Bluetooth device option in build code 407");
        GlobalPreferences.getInstance(context).setCarBluetoothDevices(null);
        GlobalPreferences.getInstance(context).setAutoDriveModeWithBluetooth(false);
        break;

      case 509:
        Logger2.debug("ML_MIGRATE", "Migrate selected speech engine in build code 509");
        MLSpeechEngine_509 speechEngine509 = GlobalPreferences.getInstance(context).getSpeechEngine509();
        // With no old engine stored there is nothing to convert, so the new setting is left
        // untouched.
        if (speechEngine509 == null) {
          break;
        }
        // Only the label and package name carry over; the other two constructor arguments are
        // null.
        MLSpeechEngine speechEngine = new MLSpeechEngine(speechEngine509.getLabel(), speechEngine509.getPackageName(), null, null);
        GlobalPreferences.getInstance(context).setSpeechEngine(speechEngine);
        break;

      case 654:
        List<AppNotificationSetting> sharableApps = DeviceUtils.getSharableApps(false);
        for (AppNotificationSetting app : sharableApps) {
          app.setDefaultIfAbsent();
        }
        break;

      case 830:
        migrateLocationSchemes();
        break;

      default:
        Logger2.debug("ML_MIGRATE", "There is nothing migrate process from " + build + " to " + next);
    }
  }

  public static AppMigrator getInstance(Context context) {
    if (instance == null) {
      instance = new AppMigrator(context);
    }
    instance.context = context;
    return instance;
  }

  private void migrateLocationSchemes() {
    MLLocationSymbol[] symbolicIDs = {MLLocationSymbol.LocationSymbolHome, MLLocationSymbol.LocationSymbolDownTown,
        MLLocationSymbol.LocationSymbolDumbbell, MLLocationSymbol.LocationSymbolMarker};
    // Each old slot maps to the symbol at the same index in symbolicIDs, so that array's order
    // fixes which symbol each saved location gets.
    MLLocationOld830[] old = GlobalPreferences.getInstance(context).getFavoriteLocationsOld830();
    Logger2.debug("ML_MIGRATE", "Migrate old location schemes to new one (830): " + old);
    if (old == null) {
      return;
    }

    MLLocation[] params = new MLLocation[old.length];
    for (int i = 0; i < old.length; i++) {
      MLLocationOld830 item = old[i];
      // Null slots stay null in the new array, keeping positions aligned with the old ones.
      if (item == null) continue;

      MLLocation location = item.toMLLocation();
      // An empty label falls back to the symbol's enum name.
      if (location.getLabel().isEmpty()) {
        location.setLabel(symbolicIDs[i].name());
      }
      location.setSymbol(symbolicIDs[i].getId());
      params[i] = location;
    }
    GlobalPreferences.getInstance(context).setFavoriteLocations(params);
  }

  private void migrateNextMessageOption(ResponderPreferences options) {
    // Old values 0, 1 and 2 are option indexes and become 15, 45 and 120 seconds; any other value
    // resets to 30.
    int oldLimit = options.getReadAloudTimeLimit();
    int newLimit;
    switch (oldLimit) {
      case 0:
        newLimit = 15;
        break;

      case 1:
        newLimit = 45;
        break;

      case 2:
        newLimit = 120;
        break;

      default:
        Logger2.debug("ML_MIGRATE", "Invalid Old 'Next Message Option': " + oldLimit);
        newLimit = 30;
        Logger2.debug("ML_MIGRATE", "Reset as default: " + newLimit);
    }

    options.setReadAloudTimeLimit(newLimit);
    Logger2.debug("ML_MIGRATE", "Old 'Next Message Option': " + oldLimit + " to " + newLimit + " seconds");
  }

  public void onPackageReplaced() {
    Logger2.fillEntries();
    GlobalPreferences.getInstance(context).setShowWelcomeNotification(false);

    AppSettings settings = AppSettings.getInstance();
    int oldBuild = settings.getBuildCode();
    int newBuild = AppVersion.getVersionCode(context);
    GlobalPreferences.getInstance(context).setShowTutorialFirstTime(false);

    Logger2.debug("ML_MIGRATE", "Package Replaced (" + oldBuild + " -> " + newBuild + ")");
    AppSettings.getInstance().setPackageUpdated(true);

    // Must run before setBuildCode below, because after that only setPreviousBuildCode keeps the
    // old code.
    migrateRange(oldBuild, newBuild);

    settings.setPreviousBuildCode(oldBuild);
    settings.setBuildCode(newBuild);
    MLApp.getInstance().closeApp();
  }

  /**
   * Runs every per-build step from oldBuild up to newBuild minus one; when oldBuild is not below
   * newBuild the loop does nothing.
   */
  public void migrateRange(int oldBuild, int newBuild) {
    // updating to build 403 runs only the 402 migration
    if (newBuild == 403) {
      migrateBuild(402);
    } else {
      for (int i = oldBuild; i < newBuild; i++) {
        migrateBuild(i);
      }
    }

    MLNotificationService.noOp();
  }
}
