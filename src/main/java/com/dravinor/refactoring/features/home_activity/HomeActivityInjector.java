/*
 * Fills HomeActivity's field-injected members after the activity instance exists. Each static
 * method writes one dependency straight into the matching field of the given activity, so those
 * fields must be visible from this package. The four dialog fields and the preferences field are
 * set independently of each other, and nothing here enforces an order or checks for null.
 */
package com.dravinor.refactoring.features.home_activity;

import com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog.MLPermissionDialog;

import app.ui.notes.ImportantNoteDialog;

import app.subscription.dialog.FreeTrialStartedDialog;
import app.subscription.dialog.FreeTrialToExpireDialog;
import app.subscription.dialog.SubscribeDialog;

import app.preferences.SettingsComponent;

public final class HomeActivityInjector {
  public static void injectBottomDialogSetupInfo(HomeActivity instance,
      ImportantNoteDialog bottomDialogSetupInfo) {
    instance.bottomDialogSetupInfo = bottomDialogSetupInfo;
  }

  public static void injectFreeTrialExpiredDialog(HomeActivity instance,
      SubscribeDialog freeTrialExpiredDialog) {
    instance.freeTrialExpiredDialog = freeTrialExpiredDialog;
  }

  public static void injectFreeTrialInProgressDialog(HomeActivity instance,
      FreeTrialToExpireDialog freeTrialInProgressDialog) {
    instance.freeTrialInProgressDialog = freeTrialInProgressDialog;
  }

  public static void injectFreeTrialStartedDialog(HomeActivity instance,
      FreeTrialStartedDialog freeTrialStartedDialog) {
    instance.freeTrialStartedDialog = freeTrialStartedDialog;
  }

  public static void injectPermissionDialog(HomeActivity instance,
      MLPermissionDialog permissionDialog) {
    instance.permissionDialog = permissionDialog;
  }

  /**
   * The SettingsComponent is stored in the field named sp, not in one named preferences.
   */
  public static void injectPreferences(HomeActivity instance, SettingsComponent preferences) {
    instance.sp = preferences;
  }
}
