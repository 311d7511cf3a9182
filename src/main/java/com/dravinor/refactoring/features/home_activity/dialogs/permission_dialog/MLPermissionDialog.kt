/*
 * Shows a full-screen dialog that the user cannot cancel, listing three mandatory permissions:
 * notification access, drawing over other apps and background running. Each permission widget is
 * enabled when the view model reports that permission as granted, and tapping a widget asks the
 * view model to start that permission's request. Values from the view model's permission LiveData
 * are stored in permissionState and trigger a redraw. The dialog closes itself once that state
 * becomes PERMISSION_ALL_ALLOWED, or when the user presses confirm. Every dismissal runs the
 * listener set through setOnDismissListener.
 */
package com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.res.ViewIds
import com.dravinor.R
import com.dravinor.refactoring.core.base.BaseActivity
import com.dravinor.refactoring.core.base.BaseFragment
import com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog.MLPermissionViewModel.MLPermission
import extensions.setHeightPercent
import extensions.setWidthPercent

class MLPermissionDialog : BaseFragment<MLPermissionViewModel>() {

  /**
   * The factory comes from the hosting activity, so the host must be a BaseActivity or the cast
   * throws on first access.
   */
  private val viewModel by viewModels<MLPermissionViewModel> {
    (requireActivity() as BaseActivity<*>).viewModelFactory
  }

  private var dismissListener: (() -> Unit)? = null
  /**
   * Holds the last permission value received from the view model and is reset to PERMISSION_NONE
   * each time the view is created.
   */
  private var permissionState: MLPermissionViewModel.MLPermission =
    MLPermissionViewModel.MLPermission.PERMISSION_NONE

  override fun createViewModel(): MLPermissionViewModel {
    return viewModel
  }

  fun setOnDismissListener(dismiss: () -> Unit) {
    dismissListener = dismiss
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // setup the dialog size
    setWidthPercent(86)
    setHeightPercent(82)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // DialogFragment applies the style only if it is set before the dialog is built, which is why
    // this call sits in onCreate.
    setStyle(STYLE_NORMAL, R.style.AppFullScreenDialog)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.ml_fragment_permissions, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs after every dismissal, both from the confirm button and from the automatic close in
    // updatePermissionUi.
    dismissListener?.invoke()
  }

  override fun onResume() {
    super.onResume()
    viewModel.handleResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // With back press and outside taps blocked, only the confirm button or the all-allowed state
    // can close the dialog.
    isCancelable = false
    permissionState = MLPermission.PERMISSION_NONE
    viewModel.resetPermission()

    observePermission()
    bindClickListeners()
    // The first draw happens before any LiveData value arrives, so it uses PERMISSION_NONE and
    // binds the widgets instead of dismissing.
    updatePermissionUi()
  }

  private fun bindClickListeners() {
    // bind clicks of all permissions if allowed
    requireView().findViewById<MLMandatoryPermissionWidget>(ViewIds.notificationAccessPermission).setOnClickListener {
      viewModel.requestNotificationAccessStep()
    }

    requireView().findViewById<MLMandatoryPermissionWidget>(ViewIds.drawOverPermission).setOnClickListener {
      viewModel.checkDrawOverlaySetup(false)
    }

    requireView().findViewById<MLMandatoryPermissionWidget>(ViewIds.backgroundPermission).setOnClickListener {
      viewModel.requestBatteryOptimization(false)
    }


    // setup the global action
    requireView().findViewById<TextView>(ViewIds.nextStepText).setOnClickListener {
      // if all permissions are already allowed, we can go to the next step
      if (viewModel.findLastMandatoryDisallowedPermission() == MLPermission.PERMISSION_ALL_ALLOWED) {
        // When any mandatory permission is still missing, the tap does nothing.
        viewModel.startPhoneContactFlow()
      }
    }

    // Attach the click listener
    requireView().findViewById<android.widget.Button>(ViewIds.confirmButton).setOnClickListener {
      // The permission is recorded as seen first, and then dismiss() leads to onDismiss and the
      // listener.
      viewModel.setPermissionSeen()
      dismiss()
    }
  }

  private fun observePermission() {
    // The observer is tied to this view's lifecycle, so it is removed when the view is destroyed
    // and a recreated view registers its own.
    viewModel.getPermissionLiveData().observe(viewLifecycleOwner) {
      it ?: return@observe
      // Values that arrive while the fragment is hidden are dropped, so permissionState keeps its
      // old value until a later value arrives while visible.
      if (!isVisible) return@observe

      permissionState = it
      updatePermissionUi()
    }
  }

  private fun bindBackgroundPermission() {
    requireView().findViewById<MLMandatoryPermissionWidget>(ViewIds.backgroundPermission).setTexts(
      getString(R.string.permission_background),
      getString(R.string.enabled)
    )

    // The widget's enabled state shows whether the permission is granted.
    requireView().findViewById<MLMandatoryPermissionWidget>(ViewIds.backgroundPermission).isEnabled =
      viewModel.isBatteryOptimizationIgnored2()
  }

  private fun bindDrawOverPermission() {
    requireView().findViewById<MLMandatoryPermissionWidget>(ViewIds.drawOverPermission).setTexts(
      getString(R.string.permission_draw_over),
      getString(R.string.enabled)
    )

    requireView().findViewById<MLMandatoryPermissionWidget>(ViewIds.drawOverPermission).isEnabled =
      viewModel.canDrawOverlay()
  }

  private fun bindPermissions() {
    bindNotificationPermission()
    bindDrawOverPermission()
    bindBackgroundPermission()
  }

  private fun bindNotificationPermission() {
    requireView().findViewById<MLMandatoryPermissionWidget>(ViewIds.notificationAccessPermission).setTexts(
      getString(R.string.permission_notification_access),
      getString(R.string.enabled)
    )

    requireView().findViewById<MLMandatoryPermissionWidget>(ViewIds.notificationAccessPermission).isEnabled =
      viewModel.isNotificationAccessAllowed()
  }

  private fun onPermissionsUpdated() {

  }

  private fun updatePermissionUi() {
    // The early return skips rebinding the widgets of a dialog that is closing.
    if (permissionState == MLPermission.PERMISSION_ALL_ALLOWED) {
      dismiss()
      return
    }

    bindPermissions()
    onPermissionsUpdated()
    // toggle the button
    requireView().findViewById<android.widget.Button>(ViewIds.confirmButton).isEnabled =
      viewModel.findLastMandatoryDisallowedPermission() == MLPermission.PERMISSION_ALL_ALLOWED
  }

  companion object {

  }
}
