/*
 * Shared view model base that runs permission, overlay, notification-listener and
 * battery-optimization checks against an application context, and reports each UI step through
 * LiveData and single-shot events. A check stores its callbacks in fields and posts an event such
 * as pendingPermissionsLive or notificationSettingsEvent. Results come back through the public
 * methods onRequestPermissionsResult, handleActivityResult and handlePermissionResult, which
 * resolve those stored callbacks. Several checks poll on Handlers every 300 ms until a setting is
 * granted. Toasts and messages are only logged while a mySpin connection is active, and
 * setAppContext must be called before any check that reads the context.
 */
package com.dravinor.refactoring.core.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppConstants
import app.preferences.SettingsComponent
import com.bosch.myspin.serversdk.MySpinServerSDK
import com.lokalise.sdk.LokaliseResources
import com.dravinor.R
import com.dravinor.app.MLApp
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import com.dravinor.services.drive.telematics.dortelor.DortelorManager
import kotlinx.coroutines.launch
import location.SingleLiveEvent
import sync2.ActivityResultListener
import sync2.BatteryListener
import sync2.NotificationCallback
import sync2.ResultListener

open class BaseViewModel(private val sp: SettingsComponent) : ViewModel() {

    companion object {

    }

    /**
     * Set only by setAppContext. Many checks dereference it with !!, so they throw until it is
     * set.
     */
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    /**
     * Chosen by checkAndRequestLocationPermissionsWithDialog and read when the location request
     * runs, deciding whether the background permission is included.
     */
    private var backgroundLocation = false
    /**
     * While true, requestLocationPermissions only emits runningEvent. retryLocationRequest and
     * resumeLocationRequest clear it before requesting.
     */
    private var permissionPending = false
    /**
     * Kept from the last checkAndRequestPermissions call so that handlePermissionResult knows
     * whether to show a message.
     */
    private var showPermissionToast = true


    /**
     * success and fail are stored by checkAndRequestLocationPermissionsWithDialog and run later
     * from the location request's listener. Each new call overwrites them.
     */
    private var successCallback: (() -> Unit)? = null
    private var failCallback: ((Array<String>, Array<String>) -> Unit)? = null
    /**
     * Listener of the last checkAndRequestPermissions call, resolved later by
     * onRequestPermissionsResult or handlePermissionResult.
     */
    private var permissionCallback: sync2.ResultListener? = null
    private var overlayResultListener: sync2.ActivityResultListener? = null
    private var batteryResultListener: sync2.ActivityResultListener? = null
    private var notificationCallback: sync2.NotificationCallback? = null
    private var batteryListener: BatteryListener? = null

    /**
     * Handler() binds to the Looper of the creating thread, so the view model must be built on a
     * thread with a Looper. Each handler is cleared on its own, so cancelling one kind of delayed
     * work leaves the others running.
     */
    private val pollHandler = Handler()
    private val notificationHandler = Handler()
    private val batteryHandler = Handler()

    private val _overlayStateLive = MutableLiveData<Boolean>()
    private val _notificationStateLive = MutableLiveData<Boolean>()
    private val pendingPermissionsSource = MutableLiveData<Array<String>>()
    private val deniedPermissionsSource = MutableLiveData<ArrayList<String>>()
    private val _refreshEvent = SingleLiveEvent<Any?>()

    val refreshEvent: SingleLiveEvent<Any?> = _refreshEvent
    val overlayEnabledLive: LiveData<Boolean> = _overlayStateLive
    val notificationEnabledLive: LiveData<Boolean> = _notificationStateLive
    val pendingPermissionsLive: LiveData<Array<String>> = pendingPermissionsSource
    val deniedPermissionsLive: LiveData<ArrayList<String>> = deniedPermissionsSource

    val toastMessageEvent = SingleLiveEvent<String?>()
    val connectionEvent = SingleLiveEvent<Any?>()
    val reconnectEvent = SingleLiveEvent<Any?>()
    val runningEvent = SingleLiveEvent<Array<Boolean>>()
    val messageEvent = SingleLiveEvent<String?>()
    val errorMessageEvent = SingleLiveEvent<String>()
    val overlayReadyEvent = SingleLiveEvent<Any?>()
    val requestCodeEvent = SingleLiveEvent<Int>()
    val batteryOptimizationEvent = SingleLiveEvent<Any?>()
    val notificationStateEvent = SingleLiveEvent<Boolean>()
    val dialogMessageEvent = SingleLiveEvent<String?>()
    val bluetoothConnectEvent = SingleLiveEvent<Any?>()
    val notificationSettingsEvent = SingleLiveEvent<Any?>()

    protected fun notifyRefresh() {
        _refreshEvent.call()
    }

    fun clearMessage() {
        showMessage(null)
    }

    /**
     * Removes every pending callback on pollHandler, which stops the notification-access poll; the
     * other handlers are untouched.
     */
    fun cancelPoll() {
        pollHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Rechecks listener access every 300 ms. Once granted, it stops polling, emits the requested
     * state and calls onGranted on the callback stored by checkNotificationAccess. There is no
     * timeout, so it runs until access is granted or cancelPoll is called.
     */
    private fun pollNotificationAccess(enable: Boolean) {
        val poll = object : Runnable {
            override fun run() {
                if (isNotificationListenerEnabled()) {
                    cancelPoll()
                    setNotificationState(enable)
                    notificationCallback?.onGranted()
                } else {
                    pollHandler.postDelayed(this, 300L)
                }
            }
        }
        pollHandler.post(poll)
    }

    /**
     * True when this package is among the enabled notification listener packages.
     */
    protected fun isNotificationListenerEnabled(): Boolean {
        return NotificationManagerCompat.getEnabledListenerPackages(context!!)
            .contains(context!!.packageName)
    }

    /**
     * Example: background true on API 29 gives fine plus background location; on API 28, or with
     * background false, only fine location is returned.
     */
    private fun getLocationPermissions(background: Boolean): Array<String> {
        return if (background && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Throws if context is null, because the cast to PowerManager is non-nullable.
     */
    private fun isBatteryOptimizationIgnored(): Boolean {
        val power = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
        return power.isIgnoringBatteryOptimizations(context!!.packageName)
    }

    fun setAppContext(appContext: Context) {
        this.context = appContext
    }

    /**
     * While mySpin is connected the text is only logged; otherwise it goes to toastMessageEvent,
     * and null is passed on as is, which dismissToast relies on.
     */
    protected fun showToast(message: String?) {
        if (MLApp.getInstance().isMySpinConnected()) {
            LoggerHub.logger.logI("ML_BOSCH", "Toast message is disabled in bosch connected mode.")
        } else {
            toastMessageEvent.value = message
        }
    }

    /**
     * Also cancels the delayed settings step of checkNotificationAccess, which shares
     * notificationHandler.
     */
    fun dismissToast() {
        showToast(null)
        notificationHandler.removeCallbacksAndMessages(null)
    }

    protected fun showMessage(message: String?) {
        if (MLApp.getInstance().isMySpinConnected()) {
            LoggerHub.logger.logI("ML_BOSCH", "Toast message is disabled in bosch connected mode.")
        } else {
            messageEvent.value = message
        }
    }

    fun setNotificationState(enable: Boolean) {
        notificationStateEvent.value = enable
    }

    /**
     * When AppConstants.offlineMode is set, the SDK connection is checked inside viewModelScope
     * and only a connected state is reported. Otherwise handleBoschConnection(false) runs at once.
     */
    fun initBosch() {
        val online = !AppConstants.offlineMode
        if (!online) {
            viewModelScope.launch {
                if (MySpinServerSDK.sharedInstance().isConnected) {
                    handleBoschConnection(true)
                }
            }
        } else {
            handleBoschConnection(false)
        }
    }

    /**
     * Does nothing unless isMySpinUsable(true, false) holds. Then, if the app is allowed and setup
     * is not complete, it starts the mySpin home screen and fires bluetoothConnectEvent; in every
     * other case it starts setup. The connected argument is only logged.
     */
    fun handleBoschConnection(connected: Boolean) {
        LoggerHub.logger.logV("ML_BOSCH", "Connection State changed: $connected")

        val preferencesStore = sp.settingsStore
        val initialState = !preferencesStore.isSetupComplete()
        if (MLApp.getInstance().isMySpinUsable(true, false)) {
            if (MLApp.getInstance().isAppAllowed && initialState) {
                MLApp.getInstance().startBoschHome()
                bluetoothConnectEvent.call()
            } else {
                LoggerHub.logger.logV("ML_BOSCH", "pingloud is not setup yet! Please setup first before vehicle is connected.")
                MLApp.getInstance().startBoschSetup()
            }
        }
    }

    fun retryLocationRequest() {
        permissionPending = false
        requestLocationPermissions(true)
    }

    fun resumeLocationRequest() {
        permissionPending = false
        requestLocationPermissions(true)
    }

    /**
     * With no request pending, checks the location permissions chosen by backgroundLocation,
     * without a permission toast. When onLoaded runs for a background request with showWarning
     * set, the listener shows the warning and, 3 s later, posts 842 on requestCodeEvent;
     * handleActivityResult turns 842 into a retry without the warning. Otherwise it passes the
     * denied lists to failCallback.
     */
    fun requestLocationPermissions(showWarning: Boolean) {
        if (permissionPending) {
            // Tells the view that a permission flow is still waiting instead of starting another.
            runningEvent.value = arrayOf(true, true, false)
        } else {
            val permissions = getLocationPermissions(backgroundLocation)
            checkAndRequestPermissions(permissions, object : sync2.ResultListener {
                override fun onLoaded(deniedPermiss: Array<String>, needExternalPermiss: Array<String>) {
                    if (backgroundLocation && showWarning) {
                        showMessage(context!!.getString(R.string.enable_location_permission_warning))
                        val handler = Handler()
                        handler.postDelayed({ requestCodeEvent.setValue(842) }, 3000L)
                    } else {
                        failCallback?.invoke(deniedPermiss, needExternalPermiss)
                    }
                }

                override fun onSuccess() {
                    successCallback?.invoke()
                }
            }, false)
        }
    }

    /**
     * Request code 838 rechecks battery optimization and resolves batteryListener, and 842 repeats
     * the location request. Separately, a result code of -1 (Activity.RESULT_OK) passes data to
     * the overlay or battery result listener for 839 or 840, and data must then be non-null.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            842 -> requestLocationPermissions(false)
            838 -> {
                dismissToast()
                if (isBatteryOptimizationIgnored()) {
                    if (batteryListener != null) {
                        batteryListener!!.onIgnored()
                    }
                } else {
                    batteryListener?.onNotIgnored()
                }
            }
        }
        when (resultCode) {
            -1 -> when (requestCode) {
                839 -> overlayResultListener?.onResult(data!!)
                840 -> batteryResultListener?.onResult(data!!)
            }
        }
    }

    /**
     * Only 836 is handled. A grant result other than 0 (PERMISSION_GRANTED) marks that permission
     * denied, and grantResults is indexed as if it were as long as permissions. An empty result
     * counts as failure and publishes an empty denied list.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 836) {
            val deniedPermissions = ArrayList<String>()
            for (i in permissions.indices) {
                if (grantResults[i] != 0) {
                    deniedPermissions.add(permissions[i])
                }
            }
            if (deniedPermissions.isEmpty() && grantResults.size != 0) {
                permissionCallback?.onSuccess()
            } else {
                deniedPermissionsSource.value = deniedPermissions
            }
        }
    }

    /**
     * If the permissions are already held, success runs at once; otherwise the dialog text is
     * posted for the view. permissionPending stays true either way, so a later
     * requestLocationPermissions only emits runningEvent until a retry or resume clears it.
     */
    protected fun checkAndRequestLocationPermissionsWithDialog(dialogMsg: String, success: () -> Unit, fail: (Array<String>, Array<String>) -> Unit, background: Boolean = false) {
        successCallback = success
        failCallback = fail
        permissionPending = true
        backgroundLocation = background
        if (hasLocationPermissions(background)) {
            success()
        } else {
            dialogMessageEvent.value = dialogMsg
        }
    }

    protected fun hasLocationPermissions(background: Boolean): Boolean {
        return hasAllPermissions(getLocationPermissions(background))
    }

    /**
     * If access is missing on API 29 and later, one toast is shown and, after 2.5 s, the settings
     * event fires and polling starts. Before API 29, the toast is set five times (i runs 1 to 5)
     * and settings open at once. dismissToast cancels the delayed step.
     */
    protected fun checkNotificationAccess(enable: Boolean, callback: sync2.NotificationCallback) {
        notificationCallback = callback
        if (isNotificationListenerEnabled()) {
            callback.onGranted()
        } else {
            val resources = LokaliseResources(context!!)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                showToast(resources.getString(R.string.enable_notification_perm_toast))
                notificationHandler.postDelayed({
                    notificationSettingsEvent.call()
                    pollNotificationAccess(enable)
                }, 2500L)
            } else {
                var i = 1
                while (i < 6) {
                    showToast(resources.getString(R.string.please_enable_dravinor_here_new))
                    i++
                }
                notificationSettingsEvent.call()
                pollNotificationAccess(enable)
            }
        }
    }

    /**
     * Waits 3 s, fires overlayReadyEvent, then polls every 300 ms on a local handler until the
     * overlay permission is granted, then emits the state and calls accepted. No reference to that
     * handler is kept, so only a grant ends the poll.
     */
    protected fun checkOverlayPermission(enable: Boolean, accepted: () -> Unit) {
        if (Settings.canDrawOverlays(context)) {
            accepted.invoke()
        } else {
            if (context != null) {
                val resources = LokaliseResources(context!!)
                showMessage(LokaliseResources(context!!).getString(R.string.allow_ping_and_back))
            }
            val handler = Handler()
            handler.postDelayed({
                overlayReadyEvent.call()
                handler.post(object : Runnable {
                    override fun run() {
                        if (hasOverlayPermission()) {
                            handler.removeCallbacksAndMessages(null)
                            setNotificationState(enable)
                            accepted.invoke()
                        } else {
                            handler.postDelayed(this, 300L)
                        }
                    }
                })
            }, 3000L)
        }
    }

    protected fun hasOverlayPermission(): Boolean {
        return Settings.canDrawOverlays(context)
    }

    /**
     * Empty input succeeds at once. Otherwise each ungranted permission is collected; if any are
     * missing they are posted on pendingPermissionsLive, and the listener stored here is resolved
     * later by onRequestPermissionsResult or handlePermissionResult.
     */
    protected fun checkAndRequestPermissions(permissions: Array<String>, permissionCallback: sync2.ResultListener, showPermissionToast: Boolean = true) {
        var hasAllPermissions = true
        this.showPermissionToast = showPermissionToast
        val deniedPermissions = ArrayList<String>()
        this.permissionCallback = permissionCallback
        if (permissions.isEmpty()) {
            permissionCallback.onSuccess()
        } else {
            permissions.forEach { permiss ->
                if (ContextCompat.checkSelfPermission(context!!, permiss) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permiss)
                    hasAllPermissions = false
                }
            }
            if (hasAllPermissions) {
                permissionCallback.onSuccess()
            } else {
                pendingPermissionsSource.value = deniedPermissions.toTypedArray()
            }
        }
    }

    /**
     * True only if every permission is granted; an empty array gives true.
     */
    @SuppressLint("WrongConstant")
    protected fun hasAllPermissions(permissions: Array<String>): Boolean {
        var hasAllPermiss = true
        permissions.forEach { permiss ->
            if (ContextCompat.checkSelfPermission(context!!, permiss) != PackageManager.PERMISSION_GRANTED && hasAllPermiss) {
                hasAllPermiss = false
            }
        }
        return hasAllPermiss
    }

    /**
     * Each enabled step assigns isEnabled in turn: account activity, then purchase access, then
     * location including background, where activity recognition decides the value on API 29 and
     * later. With withActive true, DortelorManager's initialized flag is returned.
     */
    protected fun checkIsDrivingModeEnabled(withDrivingEnable: Boolean = true, withPurchase: Boolean = true, withPermissions: Boolean = true, withActive: Boolean = true): Boolean {
        var isEnabled = if (withDrivingEnable) {
            sp.accountStore.isAccountActive()
        } else {
            true
        }
        if (withPurchase) {
            isEnabled = MLApp.getInstance().hasPurchasedAccess()
        }
        if (withPermissions) {
            if (hasLocationPermissions(true)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isEnabled = hasAllPermissions(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION))
                }
            } else {
                isEnabled = false
            }
        }
        return if (withActive) {
            DortelorManager.getInstance().isInitialized
        } else {
            isEnabled
        }
    }

    /**
     * Stores the listener for request code 838. If optimization is already ignored, onIgnored runs
     * at once. Otherwise the description toast is set twice (i runs 1 to 2) and
     * batteryOptimizationEvent fires, after 2.5 s on API 29 and later and at once before that.
     */
    protected fun checkBatteryOptimization(listener: BatteryListener) {
        batteryListener = listener
        val power = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isIgnoring = power.isIgnoringBatteryOptimizations(context!!.packageName)
        val message = LokaliseResources(context!!).getString(R.string.ignore_battery_optimization_desc)
        if (!isIgnoring) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                var i = 1
                while (i < 3) {
                    showToast(message)
                    i++
                }
                batteryHandler.postDelayed({ batteryOptimizationEvent.call() }, 2500L)
            } else {
                var i = 1
                while (i < 3) {
                    showToast(message)
                    i++
                }
                batteryOptimizationEvent.call()
            }
        } else {
            listener.onIgnored()
        }
    }

    /**
     * An empty external list gives permission_required, otherwise permission_enable_please; both
     * lists are then passed to the stored listener's onLoaded.
     */
    fun handlePermissionResult(permissDenied: ArrayList<String>, externalPermiss: ArrayList<String>) {
        if (showPermissionToast) {
            val message = if (externalPermiss.isEmpty()) context?.getString(R.string.permission_required) else context?.getString(R.string.permission_enable_please)
            showMessage(message)
        }
        permissionCallback?.onLoaded(permissDenied.toTypedArray(), externalPermiss.toTypedArray())
    }

    /**
     * Sets errorMessageEvent counter times; a counter of 0 or less sets nothing.
     */
    protected fun handleErrorString(message: String, counter: Int = 1) {
        var i = 1
        while (i <= counter) {
            errorMessageEvent.value = message
            i++
        }
    }
}
