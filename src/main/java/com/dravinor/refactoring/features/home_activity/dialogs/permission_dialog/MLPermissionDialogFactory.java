/*
 * Supplies MLPermissionDialog instances to Dagger. The dialog needs no dependencies, so get() and
 * newInstance() both just construct a new one.
 */
package com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog;

import dagger.internal.Factory;

public final class MLPermissionDialogFactory implements Factory<MLPermissionDialog> {
  @Override
  public MLPermissionDialog get() {
    return newInstance();
  }

  public static MLPermissionDialog newInstance() {
    return new MLPermissionDialog();
  }
}
