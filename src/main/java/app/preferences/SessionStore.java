package app.preferences;

import app.contact.MlContact;

import com.dravinor.refactoring.core.data.models.MLLocation;
import com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog.MLPermissionViewModel;

import java.util.List;

/**
 * Session state: screens, permission lists and step, user and device names, location names, and
 * the contact history.
 */
public interface SessionStore {
  void setGrantedPermissions(List<String> permissions);

  void setPermissionsRequested(boolean requested);

  void setCurrentScreen(String screen);

  List<String> getGrantedPermissions();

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
   * The step set here is read back through getPermissionStep.
   */
  void setPermissionStep(int step);

  void setPermissionRequest(MLPermissionViewModel.MLPermission permission);

  List<String> getDeniedPermissions();

  List<String> getPendingPermissions();

  String getDeviceName();

  void setLocationName(String name);

  void setDeniedPermissions(List<String> permissions);

  void setPendingScreen(String screen);

  int getPermissionStep();
}
