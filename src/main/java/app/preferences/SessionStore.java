/*
 * Declares session and device state: messaging, music and navigation app package lists, session
 * and device identifiers, user and location names, permission flow progress, referral and push
 * values, tokens and read-aloud volume. Some values appear under more than one name for different
 * callers, in the groups marked below. Setters and getters are not always paired one to one, so
 * read each value back through the getter that matches its type.
 */
package app.preferences;

import app.contact.MlContact;

import com.dravinor.refactoring.core.data.models.MLLocation;
import com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog.MLPermissionViewModel;

import java.util.List;

public interface SessionStore {
  void setMessagingApps(List<String> messagingApps);

  void setPermissionsRequested(boolean requested);

  void setCurrentScreen(String screen);

  List<String> getMessagingApps();

  void setSessionId(String id);

  String getSessionId();

  void setUserName(String name);

  void setSessionActive(boolean active);

  void setLastLocationName(String name);

  List<MLLocation> getLocations();

  String getCurrentScreen();

  boolean isPermissionsGranted();

  List<MlContact> getHistory();

  String getUserName();

  void setDeviceName(String name);

  /**
   * Takes an int step, the same type getPermissionStep returns.
   */
  void setPermissionStep(int step);

  void setPermissionRequest(MLPermissionViewModel.MLPermission permission);

  List<String> getMusicApps();

  /**
   * Returns a List, while setPendingScreen takes a single String.
   */
  List<String> getPendingScreen();

  String getDeviceName();

  void setLocationName(String name);

  void setMusicApps(List<String> musicApps);

  void setPendingScreen(String screen);

  int getPermissionStep();

  // Names the screens and repositories use for the same values.

  void setReferrer(String referrer);

  String getReferrerPromoCode();

  String getPushId();

  String getFcmToken();

  void setFcmToken(String token);

  void setDeviceId(String id);

  String getToken();

  long getExpiryDate();

  boolean isPermissionSetupSeen();

  void setPermissionSetupSeen(boolean seen);

  /**
   * Overload of setPermissionStep that takes a permission value instead of an int;
   * getPermissionStep still returns an int.
   */
  void setPermissionStep(MLPermissionViewModel.MLPermission permission);

  int getReadAloudVolume();

  void setReadAloudVolume(int volume);

  // Names the favourites screens use for the favourite apps.

  String getFavoriteNavigationAppPackage();

  void saveFavoriteNavigationAppPackage(String packageName);

  String getSecondaryNavigationAppPackage();

  void saveSecondaryNavigationAppPackage(String packageName);

  List<String> getFavoriteOtherAppsPackage();

  void saveFavoriteOtherAppsPackage(List<String> packages);

  List<String> getFavoriteMusicAppsPackage();

  void saveFavoriteMusicAppsPackage(List<String> packages);

  /**
   * Returns one package name, while getNavApp returns a list and addNavApp adds to one.
   */
  String getNavigationAppPackage();

  List<String> getMsgApps();

  void setMsgApps(List<String> packages);

  List<String> getNavApp();

  /**
   * Takes one package name; addNavApp below takes a single package as well and adds it rather than
   * replacing.
   */
  void setDefaultPackage(String packageName);

  void addNavApp(String packageName);
}
