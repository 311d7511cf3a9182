/*
 * Runs a step-by-step permission setup that covers notification access, drawing over other apps,
 * background work, phone and contacts, location and bluetooth, and ends in an all-allowed step.
 * The current step lives in currentPermission. updatePermissionStep stores it in the session store
 * and posts it to LiveData for observers. Steps hand off through callbacks: the overlay step leads
 * to battery optimization, then phone and contacts, then location, then bluetooth, then the finish
 * step. Delayed hand-offs run on a Handler bound to the main looper. shouldShowSetup weighs
 * missing mandatory and optional permissions against a persisted seen flag.
 */
package com.dravinor.refactoring.features.home_activity.dialogs.permission_dialog

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lokalise.sdk.LokaliseResources
import com.dravinor.R
import com.dravinor.refactoring.core.base.BaseViewModel
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.AnalyticsHelper
import listeners.BatteryOptimizationListener
import listeners.NotificationAccessListener
import sync2.ResultListener
import app.preferences.SettingsComponent

open class MLPermissionViewModel(
    private val sp: SettingsComponent,
    private val appContext: Context
) : BaseViewModel(sp) {
    /**
     * Declaration order matters because the find methods keep the last missing entry they meet.
     * Both notification entries share orderNo 0. Only the notification, overlay and background
     * entries are mandatory.
     */
    enum class MLPermission(val id: String, val orderNo: Int, val isMandatory: Boolean) {
        PERMISSION_NONE("none", 0, false),
        PERMISSION_NOTIFICATION_ACCESS_PREPARE("notification_access_prepare", 0, true),
        PERMISSION_NOTIFICATION_ACCESS("notification_access", 0, true),
        PERMISSION_DRAWING_OVER_OTHER_APPS("over_other_apps", 1, true),
        PERMISSION_WORKING_IN_THE_BACKGROUND("working_in_the_background", 2, true),
        PERMISSION_PHONE_CONTACT("phone_contact", 3, false),
        PERMISSION_LOCATION("location", 4, false),
        PERMISSION_BLUETOOTH("bluetooth", 5, false),
        PERMISSION_ALL_ALLOWED("finish", 6, false);

        companion object
    }

    /**
     * This can hold null, because resetPermission posts null after a reset.
     */
    private val mutablePermission: MutableLiveData<MLPermission> = MutableLiveData()
    private val permissionLiveData: LiveData<MLPermission> = mutablePermission
    /**
     * Only updatePermissionStep writes this field. It starts at PERMISSION_NONE.
     */
    private var currentPermission: MLPermission = MLPermission.PERMISSION_NONE
    /**
     * Delayed continuations posted here run on the main thread.
     */
    private var handler = Handler(appContext.mainLooper)

    /**
     * Each not-granted entry overwrites the result, so the last one in declaration order wins. For
     * example, if notification access and bluetooth are both missing, this returns
     * PERMISSION_BLUETOOTH. If nothing is missing, it returns PERMISSION_ALL_ALLOWED.
     */
    private fun findLastDisallowedPermission(): MLPermission {
        var resultPermission = MLPermission.PERMISSION_ALL_ALLOWED
        for (permission in MLPermission.values()) {
            if (!isPermissionAllowed(permission)) {
                resultPermission = permission
            }
        }
        return resultPermission
    }

    /**
     * Below Android 12 (S), BLUETOOTH_CONNECT is not a runtime permission, so it is treated as
     * granted.
     */
    private fun isBluetoothAllowed() =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) true
        else hasAllPermissions(arrayOf(Manifest.permission.BLUETOOTH_CONNECT))

    /**
     * The setup passes false here, so only foreground location is checked.
     */
    private fun isLocationAllowed(isBackgroundAccess: Boolean) =
        hasLocationPermissions(isBackgroundAccess)

    /**
     * PERMISSION_NOTIFICATION_ACCESS_PREPARE falls to the else branch, so it always counts as
     * allowed. Only the real notification entry queries the system.
     */
    private fun isPermissionAllowed(permission: MLPermission) =
        when (permission) {
            MLPermission.PERMISSION_NONE -> true
            MLPermission.PERMISSION_NOTIFICATION_ACCESS -> isNotificationAccessAllowed()
            MLPermission.PERMISSION_DRAWING_OVER_OTHER_APPS -> canDrawOverlay()
            MLPermission.PERMISSION_WORKING_IN_THE_BACKGROUND -> isBatteryOptimizationIgnored2()
            MLPermission.PERMISSION_PHONE_CONTACT -> isPhoneContactAllowed()
            MLPermission.PERMISSION_LOCATION -> isLocationAllowed(false)
            MLPermission.PERMISSION_BLUETOOTH -> isBluetoothAllowed()
            MLPermission.PERMISSION_ALL_ALLOWED -> true
            else -> true
        }

    /**
     * All three permissions must be granted. Any single one missing makes the whole step count as
     * not allowed.
     */
    private fun isPhoneContactAllowed(): Boolean {
        return hasAllPermissions(
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS
            )
        )
    }

    private fun markAllAllowed() {
        updatePermissionStep(MLPermission.PERMISSION_ALL_ALLOWED)
    }

    /**
     * The guard makes a repeated call with the same step do nothing: nothing is persisted, posted
     * or logged. Callers that need observers to refresh on an unchanged step use
     * postCurrentPermission instead.
     */
    private fun updatePermissionStep(permission: MLPermission) {
        if (currentPermission == permission) return
        currentPermission = permission
        sp.sessionStore.setPermissionStep(currentPermission)
        // postValue may be called off the main thread. Several posts made before the main thread
        // dispatches collapse into the last value.
        mutablePermission.postValue(currentPermission)

        AnalyticsHelper.logger.log("ML_PERMISSION", "Permission setup step: ${currentPermission}")
    }

    /**
     * Re-emits the step without the equality guard, so a finished callback refreshes observers
     * even when the step did not change.
     */
    private fun postCurrentPermission() = mutablePermission.postValue(currentPermission)

    //   ________________bluetooth step_____________________
    private fun requestBluetoothPermission() {
        // The step is published before the check, so observers see bluetooth briefly even when it
        // is already granted.
        updatePermissionStep(MLPermission.PERMISSION_BLUETOOTH)
        if (isBluetoothAllowed()) {
            dismissToast()
            updatePermissionStep(MLPermission.PERMISSION_ALL_ALLOWED)
            handleResume()
            return
        }
        // Below Android 12 an empty array is passed, because no bluetooth runtime permission
        // exists there.
        checkAndRequestPermissions(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
            else arrayOf(),
            object : ResultListener {
                override fun onLoaded(
                    deniedPermiss: Array<String>,
                    needExternalPermiss: Array<String>
                ) {
                    // The flow still reaches the finish step after onLoaded, but only after a 3000
                    // ms delay.
                    getHandler().postDelayed({
                        updatePermissionStep(MLPermission.PERMISSION_ALL_ALLOWED)
                        // With the step already PERMISSION_ALL_ALLOWED, handleResume calls
                        // markAllAllowed. The guard in updatePermissionStep then makes that call
                        // add nothing.
                        handleResume()
                    }, 3000)
                }

                override fun onSuccess() {
                    dismissToast()
                    updatePermissionStep(MLPermission.PERMISSION_ALL_ALLOWED)
                    handleResume()
                }

            }, showPermissionToast = false
        )
    }

    //   ________________location step_____________________
    private fun checkLocationPermission() {
        updatePermissionStep(MLPermission.PERMISSION_LOCATION)
        // The explanatory text is read through LokaliseResources and shown by the location dialog.
        val permissionDescription: String = LokaliseResources(appContext)
            .getString(R.string.emergency_location_permission_info)
        // Success and failure both lead to the bluetooth step. Failure first shows a warning and
        // then waits 3000 ms, so a refusal never ends the setup.
        checkAndRequestLocationPermissionsWithDialog(
            permissionDescription, { requestBluetoothPermission() }, fail = { _, _ ->
                showMessage(appContext.getString(R.string.enable_location_permission_warning))
                getHandler().postDelayed({ requestBluetoothPermission() }, 3000)
            },
            background = false
        )
    }

    //   ________________notification access step_____________________
    private fun requestNotificationAccess(isLastStepAfterReturn: Boolean) {
        // When access is already granted, the PREPARE step is skipped. The flow moves on to the
        // overlay only when isLastStepAfterReturn is true.
        if (isNotificationAccessAllowed()) {
            AnalyticsHelper.logger.log(
                "ML_PERMISSION",
                "Notification Permission is already allowed"
            )
            updatePermissionStep(MLPermission.PERMISSION_NOTIFICATION_ACCESS)
            if (isLastStepAfterReturn) {
                requestDrawOverlay()
            }
        } else {
            // PREPARE marks that the access request is under way. handleResume later promotes it
            // to PERMISSION_NOTIFICATION_ACCESS.
            updatePermissionStep(MLPermission.PERMISSION_NOTIFICATION_ACCESS_PREPARE)
            checkNotificationAccess(true, object : NotificationAccessListener {
                override fun onAccepted() {
                    AnalyticsHelper.logger.log(
                        "ML_PERMISSION",
                        "Notification Permission Accepted from the callback"
                    )
                    postCurrentPermission()
                    if (isLastStepAfterReturn) {
                        // After 1000 ms the work is posted again to the same handler. The step
                        // check inside drops the overlay request if another step became current
                        // during the wait.
                        getHandler().postDelayed({
                            getHandler().post {
                                if (currentPermission == MLPermission.PERMISSION_NOTIFICATION_ACCESS || currentPermission == MLPermission.PERMISSION_NOTIFICATION_ACCESS_PREPARE) {
                                    AnalyticsHelper.logger.log(
                                        "ML_PERMISSION",
                                        "Request battery optimization called from the notification permission callback"
                                    )
                                    requestDrawOverlay()
                                }
                            }
                        }, 1000)
                    }
                }
            })
        }
    }

    //   ________________battery step_____________________
    fun requestBatteryOptimization(isLastStepAfterReturn: Boolean) {
        // onSuccess and onDeclined behave alike, so declining does not block the setup. Each moves
        // on to phone and contacts only when isLastStepAfterReturn is true.
        updatePermissionStep(MLPermission.PERMISSION_WORKING_IN_THE_BACKGROUND)
        checkBatteryOptimization(object : BatteryOptimizationListener {
            override fun onSuccess() {
                AnalyticsHelper.logger.log(
                    "ML_PERMISSION",
                    "Ignore battery optimization required changes were successfully made"
                )
                postCurrentPermission()
                if (isLastStepAfterReturn) {
                    startPhoneContactFlow()
                }
            }

            override fun onDeclined() {
                AnalyticsHelper.logger.log(
                    "ML_PERMISSION",
                    "The user was asked to ignore battery optimization settings, but chose not to"
                )
                postCurrentPermission()
                if (isLastStepAfterReturn) {
                    startPhoneContactFlow()
                }
            }
        })
    }

    /**
     * First persists PERMISSION_NONE, then posts null. Because pending posts collapse, observers
     * receive null. If the step was already NONE, only the null is posted.
     */
    fun resetPermission() {
        updatePermissionStep(MLPermission.PERMISSION_NONE)
        mutablePermission.postValue(null)
    }

    /**
     * Returns 6, the orderNo of PERMISSION_ALL_ALLOWED.
     */
    fun getFinishOrderNo() = MLPermission.PERMISSION_ALL_ALLOWED.orderNo
    fun getHandler() = handler
    fun getPermissionLiveData() = permissionLiveData
    /**
     * Runs the same last-wins scan, but only over mandatory entries. PREPARE counts as allowed, so
     * only notification access, overlay and background can be returned. If overlay and background
     * are both missing, the result is PERMISSION_WORKING_IN_THE_BACKGROUND.
     */
    fun findLastMandatoryDisallowedPermission(): MLPermission {
        var foundPermission = MLPermission.PERMISSION_ALL_ALLOWED
        MLPermission.values().forEach {
            if (it.isMandatory && !isPermissionAllowed(it)) {
                foundPermission = it
            }
        }
        return foundPermission
    }

    fun canDrawOverlay() = Settings.canDrawOverlays(appContext)

    fun isNotificationAccessAllowed() = isNotificationListenerEnabled()

    /**
     * Returns true when the system exempts this package from battery optimization.
     */
    fun isBatteryOptimizationIgnored2(): Boolean {
        val powerManager =
            appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(appContext.packageName)
    }

    fun countDisallowedPermissions(): Int {
        // Counts every real setup step whose permission is not granted yet.
        var count = 0
        // With the three skipped entries left out, the count ranges from 0 to 6. For example, if
        // only location and bluetooth are missing, the count is 2.
        MLPermission.values().forEach {
            when (it) {
                MLPermission.PERMISSION_NONE -> {}
                MLPermission.PERMISSION_ALL_ALLOWED -> {}
                MLPermission.PERMISSION_NOTIFICATION_ACCESS_PREPARE -> {}
                else -> if (!isPermissionAllowed(it)) ++count
            }
        }
        AnalyticsHelper.logger.log(
            "ML_PERMISSION",
            "left permission disallowed: ${count}"
        )
        return count
    }

    /**
     * Only the PREPARE step changes state here, advancing to PERMISSION_NOTIFICATION_ACCESS. The
     * other listed steps just log. PERMISSION_ALL_ALLOWED reaches markAllAllowed, which changes
     * nothing because the step is already current.
     */
    fun handleResume() {
        when (currentPermission) {
            MLPermission.PERMISSION_NONE -> {}
            MLPermission.PERMISSION_NOTIFICATION_ACCESS_PREPARE -> {
                AnalyticsHelper.logger.log(
                    "ML_PERMISSION",
                    "Notification Permission Dialog popup"
                )
                // This advance is why the delayed check in requestNotificationAccess accepts both
                // notification steps.
                updatePermissionStep(MLPermission.PERMISSION_NOTIFICATION_ACCESS)
            }

            MLPermission.PERMISSION_NOTIFICATION_ACCESS -> {
                AnalyticsHelper.logger.log(
                    "ML_PERMISSION",
                    "Notification Permission Passed on onResume"
                )
                AnalyticsHelper.logger.log(
                    "ML_PERMISSION",
                    "Request drawing overlay permission called on onResume"
                )
            }

            MLPermission.PERMISSION_DRAWING_OVER_OTHER_APPS -> {
                AnalyticsHelper.logger.log(
                    "ML_PERMISSION",
                    "navigateToNextPage called on onResume"
                )
            }

            MLPermission.PERMISSION_ALL_ALLOWED -> {
                AnalyticsHelper.logger.log(
                    "ML_PERMISSION",
                    "background permission returned on onResume"
                )
                markAllAllowed()
            }

            else -> {}
        }
    }

    fun startPhoneContactFlow() {
        requestPhoneContactPermission()
    }

    /**
     * Here are some traced cases. If a mandatory permission is missing, the result is true. If
     * every mandatory permission is granted, location is missing and the setup is unseen, the
     * result is true. In that same case, once the setup has been seen, the result is false.
     */
    fun shouldShowSetup(): Boolean {
        val missingMandatory = findLastMandatoryDisallowedPermission()
        val finishStep = MLPermission.PERMISSION_ALL_ALLOWED
        val mandatoryComplete = missingMandatory == finishStep

        val incompleteSetup = findLastDisallowedPermission() != finishStep

        // This flag is only set to true by setPermissionSeen.
        val seenAll = sp.sessionStore.isPermissionSetupSeen()
        // Show while a mandatory permission is missing, or while optional ones
        // are missing and the setup has not been seen yet.
        return !mandatoryComplete || !seenAll && incompleteSetup
    }


    fun setPermissionSeen() {
        sp.sessionStore.setPermissionSetupSeen(true)
    }

    /**
     * With goNextStep set to true, the battery step also receives true and the chain runs through
     * to the finish step. requestDrawOverlay passes false, so the flow stops after the overlay
     * step.
     */
    fun checkDrawOverlaySetup(goNextStep: Boolean) {
        dismissToast()
        updatePermissionStep(MLPermission.PERMISSION_DRAWING_OVER_OTHER_APPS)
        if (canDrawOverlay()) {
            AnalyticsHelper.logger.log(
                "ML_PERMISSION",
                "Drawing overlay permission is already allowed"
            )
            postCurrentPermission()
            if (goNextStep) {
                requestBatteryOptimization(goNextStep)
            }
        } else {
            // When checkOverlayPermission calls back, the flow continues the same way as in the
            // already-granted branch.
            checkOverlayPermission(true) {
                postCurrentPermission()
                if (goNextStep) {
                    requestBatteryOptimization(goNextStep)
                }
            }
        }

    }

    fun requestDrawOverlay() {
        checkDrawOverlaySetup(false)
    }

    fun requestNotificationAccessStep() {
        requestNotificationAccess(false)
    }

    //   ________________phone and contacts step_____________________
    private fun requestPhoneContactPermission() {
        updatePermissionStep(MLPermission.PERMISSION_PHONE_CONTACT)
        // When all three permissions are already granted, the flow moves straight to the location
        // step.
        if (isPhoneContactAllowed()) {
            checkLocationPermission()
            return
        }
        checkAndRequestPermissions(
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS
            ),
            object : ResultListener {
                override fun onLoaded(
                    deniedPermiss: Array<String>,
                    needExternalPermiss: Array<String>
                ) {
                    // After onLoaded, the location step starts only after 3000 ms. After
                    // onSuccess, it starts at once.
                    getHandler().postDelayed({
                        checkLocationPermission()
                    }, 3000)

                }

                override fun onSuccess() {
                    checkLocationPermission()
                }

            }
        )
    }
}
