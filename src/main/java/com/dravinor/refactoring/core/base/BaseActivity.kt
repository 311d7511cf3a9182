/*
 * Turns a view model's LiveData events into activity actions such as dialogs, toasts, permission
 * prompts, pickers, settings screens and navigation, and routes their results back to the view
 * model. onCreate registers local broadcast receivers, creates the view model through
 * createViewModel, attaches every observer and then calls initBosch, so observers exist before any
 * initialisation output. Most observers are lifecycle-bound, but a few use observeForever and are
 * removed in onDestroy through the foreverObservers list. Results from onActivityResult and
 * onRequestPermissionsResult, including the request codes used here, go straight to the view
 * model's handlers.
 */
package com.dravinor.refactoring.core.base

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.lokalise.sdk.LokaliseContextWrapper
import com.dravinor.app.MLApp
import com.dravinor.refactoring.features.home_activity.HomeActivity
import com.dravinor.refactoring.features.main_activity.MainActivity
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import alerts.AlertUtils
import injection.InjectableActivity
import location.LocationPermissionDialog
import app.core.ErrorLogger
import messages.ResourceMessages
import progress.ProgressDialogFragment

/**
 * Base Activity that creates a [V] and observes the changes in the [BaseViewModel].
 */
abstract class BaseActivity<V : BaseViewModel> : InjectableActivity(), BaseView {

    /**
     * Set in onCreate from createViewModel; every use is a safe call, so a null view model turns
     * handlers into no-ops. Replacing it through setViewModel does not move observers already
     * attached to the previous instance.
     */
    private var viewModel: BaseViewModel? = null

    private var toast: Toast? = null
    /**
     * Shared by both progress variants; it must be assigned before overlayEnabledLive or
     * notificationEnabledLive deliver a value, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: ProgressDialogFragment

    /**
     * Must be assigned before dialogMessageEvent delivers, since openLocationPermissionDialog
     * reads it without a check.
     */
    lateinit var locationPermissionDialog: LocationPermissionDialog
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Keeps every toast shown through showToasts, so a later null can cancel all of them, not just
     * the newest.
     */
    private val toasts: ArrayList<Toast> = ArrayList<Toast>()

    /**
     * Removals for the observeForever observers. They run at onDestroy, so a view model kept over a
     * recreation holds no destroyed activity and the new activity registers its own observers.
     */
    private val foreverObservers = ArrayList<() -> Unit>()

    /**
     * observeForever keeps the observer active whatever the activity's state, so the paired
     * removal is queued here and replayed in onDestroy.
     */
    private fun <T> LiveData<T>.observeUntilDestroy(observer: Observer<T>) {
        observeForever(observer)
        foreverObservers.add { removeObserver(observer) }
    }

    abstract fun createViewModel(): V

    /**
     * Only two actions have branches; any other action delivered to this receiver falls through
     * the when and is ignored.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.dravinor.service.bosch.connection_state_changed" -> {
                    // A missing extra reads as disconnected.
                    val connectionState = intent.getBooleanExtra("bosch_connection_state", false)
                    onBoschConnectionStateChanged(connectionState)
                }
                "purchase_callback" -> {
                    val callbackType = intent.getStringExtra("purchase_callback_name")
                    onPurchaseCallback(callbackType, intent)
                }
            }
        }
    }

    /**
     * The same receiver is registered under two filters; LocalBroadcastManager.unregisterReceiver
     * in onDestroy drops both registrations in one call.
     */
    private fun registerReceivers() {
        val ml_inappdesktop = IntentFilter("com.dravinor.app.mode_changed")
        ml_inappdesktop.addAction("com.dravinor.service.bosch.connection_state_changed")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, ml_inappdesktop)

        val onPurchaseCallback = IntentFilter("purchase_callback")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, onPurchaseCallback)
    }

    /**
     * Subclasses overriding this must call super to keep the view model informed.
     */
    open fun onBoschConnectionStateChanged(isConnected: Boolean) {
        viewModel?.handleBoschConnection(isConnected)
    }

    /**
     * Types other than the two matched strings, including null, are only logged.
     */
    open fun onPurchaseCallback(type: String?, intent: Intent) {
        LoggerHub.logger.logI("ML_IN_APP", "Purchase callback: $type")
        when(type) {
            "puchase_succeed" -> onPurchaseSucceeded()
            "puchase_failed" -> onPurchaseFailed()
        }
    }

    open fun onPurchaseSucceeded() {
    }

    open fun onPurchaseFailed() {
    }

    /**
     * Intended to run once per view model, from onCreate. Lifecycle-bound observers receive values
     * only while the activity is at least started, whereas the observeUntilDestroy ones receive a
     * stored value immediately.
     */
    fun observeViewModel() {
        viewModel?.overlayEnabledLive?.observe(this, Observer {
            onProgressVisibilityChanged(it)
        })

        viewModel?.notificationEnabledLive?.observe(this, Observer {
            onLoadingVisibilityChanged(it)
        })

        viewModel?.errorMessageEvent?.observe(this, Observer {
            onMessage(it)
        })

        // Both observers go through SingleLiveEvent.observe, so each request reaches one of them
        // and the settings screen opens once.
        viewModel?.notificationSettingsEvent?.observe(this, Observer {
            onNotificationAccessRequested(it)
        })

        viewModel?.requestCodeEvent?.observe(this, Observer {
            onMessageResourceRequested(it)
        })


        // Values delivered while the observers are being registered are skipped.
        var isInitCall = true

        viewModel?.notificationSettingsEvent?.observe(this, Observer {
            onNotificationAccessRetry(it)
        })

        // A null view model, or a hasObservers() result other than false, skips this registration entirely.
        if (viewModel?.pendingPermissionsLive?.hasObservers() == false) {
            // The hasObservers guard means a second pass while the first observer is still
            // attached adds no duplicate, so one permission request goes out per value.
            viewModel?.pendingPermissionsLive?.observeUntilDestroy(Observer { perms ->
                if (!isInitCall) requestAppPermissions(perms)
            })
        }

        viewModel?.connectionEvent?.observe(this, Observer {
            onContactPickRequested(it)
        })

        viewModel?.reconnectEvent?.observe(this, Observer {
            onPlacePickRequested(it)
        })

        viewModel?.runningEvent?.observe(this, Observer {
            onLocationSettingsRequested(it)
        })

        viewModel?.batteryOptimizationEvent?.observe(this, Observer {
            onRequestBatteryOptimization(it)
        })

        if (viewModel?.deniedPermissionsLive?.hasObservers() == false) {
            viewModel?.deniedPermissionsLive?.observeUntilDestroy(Observer { permissionList ->
                if (!isInitCall) {
                    handlePermissionRationale(permissionList)
                }
            })
        }

        viewModel?.refreshEvent?.observe(this, Observer {
            onExitRequested(it)
        })

        // No guard and no isInitCall check here, so a value already held is acted on at once, even
        // before onStart.
        viewModel?.notificationStateEvent?.observeUntilDestroy(Observer {
            onNavigateRequested(it)
        })

        viewModel?.messageEvent?.observe(this, Observer {
            onToastMessage(it)
        })

        viewModel?.toastMessageEvent?.observeUntilDestroy(Observer {
            onToastsMessage(it)
        })

        viewModel?.overlayReadyEvent?.observe(this, Observer {
            onOverlayPermissionRequested(it)
        })

        viewModel?.dialogMessageEvent?.observe(this, Observer {
            onLocationPermissionRequested(it)
        })

        viewModel?.bluetoothConnectEvent?.observe(this, Observer {
            onFinishRequested(it)
        })

        // Cleared only after every registration, so any value emitted from now on reaches the
        // permission handlers.
        isInitCall = false
    }


    fun setViewModel(viewModel: BaseViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * Runs after observeViewModel so events raised during initBosch have observers in place.
     */
    private fun initViewModel() {
        viewModel?.initBosch()
    }

    /**
     * The result comes back through onRequestPermissionsResult with request code 836 and is passed
     * to the view model.
     */
    open fun requestAppPermissions(permissions: Array<String>) {
        requestPermissions(permissions, 836)
    }

    @SuppressLint("BatteryLife")
    private fun requestIgnoreBatteryOptimizations() {
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            data = Uri.parse("package:$packageName")
        }
        startActivityForResult(intent, 838)
    }

    /**
     * Splits denied permissions by whether the system still allows a rationale. Example: for [A,
     * B] where only A returns true from shouldShowRequestPermissionRationale, rationaleList is [A]
     * and permsPermanentlyDenied is [B].
     */
    open fun handlePermissionRationale(permission: ArrayList<String>) {
        val permsPermanentlyDenied = ArrayList<String>()
        val rationaleList = ArrayList<String>()

        permission.forEachIndexed { index, s ->
            if (this.shouldShowRequestPermissionRationale(permission[index])) {
                rationaleList.add(permission[index])
            } else {
                permsPermanentlyDenied.add(permission[index])
            }
        }

        viewModel?.handlePermissionResult(rationaleList, permsPermanentlyDenied)
    }

    /**
     * The picked phone entry returns through onActivityResult with code 839.
     */
    open fun openContactPicker() {
        val pickContactIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        startActivityForResult(pickContactIntent, 839)
    }

    /**
     * Any failure to build the autocomplete intent is logged under ML_FAVORITE_LOCATION and no
     * screen opens, so no code 840 result follows.
     */
    open fun openPlacePicker() {
        try {
            val fields = listOf(Place.Field.ID, Place.Field.LAT_LNG, Place.Field.NAME, Place.Field.ADDRESS)
            val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this)
            startActivityForResult(intent, 840)
        } catch (e: Exception) {
            ErrorLogger.logError("ML_FAVORITE_LOCATION", e)
        }
    }

    /**
     * Only the latest toast reference is kept; a null cancels that one and leaves earlier toasts
     * running.
     */
    open fun showToast(msg: String?) {
        if (msg != null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_LONG)
            toast?.show()
        } else {
            toast?.cancel()
        }
    }

    /**
     * A null cancels every toast in the list and empties it; a non-null message appends and shows
     * the new toast.
     */
    private fun showToasts(msg: String?) {
        if (msg != null) {
            toasts.add(Toast.makeText(this, msg, Toast.LENGTH_LONG))
            toasts.last().show()
        } else {
            toasts.forEach {
                it.cancel()
            }
            toasts.clear()
        }
    }

    open fun exitApp() {
        finish()
        MLApp.getInstance().closeApp()
    }

    /**
     * The isAdded check stops a second show while the dialog is up. A null or empty description
     * leaves the dialog's current text in place, and the grant listener is replaced on each call.
     */
    open fun openLocationPermissionDialog(description: String?) {
        if (locationPermissionDialog.isAdded) {
            return
        }

        if (!description.isNullOrEmpty()) {
            locationPermissionDialog.setDescription(description)
        }

        locationPermissionDialog.setOnGrantListener {
            viewModel?.requestLocationPermissions(true)
        }

        // showNow commits synchronously, so isAdded is already true for any immediate repeat call.
        locationPermissionDialog.showNow(supportFragmentManager, "location_permission_dialog")
    }

    /**
     * Receivers are registered before the view model exists; their handlers use safe calls, so an
     * early broadcast does nothing rather than failing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceivers()
        LoggerHub.analyticsLogger.logScreen(javaClass.simpleName)
        viewModel = createViewModel()
        observeViewModel()
        initViewModel()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context here makes every resource lookup in this activity go through
        // the Lokalise wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onStart() {
        // Runs on every start, including returns from the settings and picker screens opened here.
        super.onStart()
        viewModel?.cancelPoll()
        viewModel?.dismissToast()
    }

    override fun showMessage(msg: String) {
        AlertUtils.showMessage(this, msg)
    }

    /**
     * setCancelable applies even when the dialog is already showing; executePendingTransactions
     * makes isAdded true at once, so rapid repeat calls do not add a second fragment.
     */
    open fun showProgressDialog() {
        progressDialog.setCancelable(true)
        if (!progressDialog.isAdded) {
            progressDialog.show(supportFragmentManager, "progressDialog")
        }
        supportFragmentManager.executePendingTransactions()
    }

    open fun showBlockingProgressDialog() {
        progressDialog.setCancelable(false)
        if (!progressDialog.isAdded) {
            progressDialog.show(supportFragmentManager, "progressDialog")
        }
        supportFragmentManager.executePendingTransactions()
    }

    open fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Every request code used in this class reaches the view model through this single path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        viewModel?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Running the stored removals lets a view model that survives recreation release this
     * activity's forever observers.
     */
    override fun onDestroy() {
        super.onDestroy()
        foreverObservers.forEach { it() }
        foreverObservers.clear()
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        } catch (e: Exception) {
            LoggerHub.logger.logException("ML_APP", e)
        }
    }

    /**
     * High accuracy asks for updates every 1000 ms with a 500 ms fastest interval (0.5f times
     * 1000); balanced asks for 6000 ms and 3000 ms.
     */
    private fun checkLocationSettings2(highAccuracy: Boolean, allowResolution: Boolean, suppressDialog: Boolean) {
        val locationSettingsRequest = LocationSettingsRequest.Builder().run {
            if (highAccuracy) {
                addLocationRequest(
                    LocationRequest.create()
                        .setFastestInterval(0.5f.times(1000).toLong())
                        .setInterval(1f.times(1000).toLong())
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                )
            } else {
                addLocationRequest(
                    LocationRequest.create()
                        .setFastestInterval(3f.times(1000).toLong())
                        .setInterval(6f.times(1000).toLong())
                        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                )
            }
            // When suppressDialog is true, setAlwaysShow gets false.
            setAlwaysShow(suppressDialog.not())
        }

        val client = LocationServices.getSettingsClient(this)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(locationSettingsRequest.build())

        // Listeners bound to the activity are dropped when it stops, so a late result does not
        // reach a stopped screen.
        task.addOnSuccessListener(this, OnSuccessListener<LocationSettingsResponse> {
            LoggerHub.logger.logI("ML_PERMISSION", "System Location settings satisfied")

            this@BaseActivity.viewModel?.retryLocationRequest()
        })

        task.addOnFailureListener(this, OnFailureListener { e ->
            val statusCode = (e as ApiException).statusCode

            // Either flag skips the resolution dialog and lets the view model continue without the
            // settings change.
            if (suppressDialog) {
                viewModel?.resumeLocationRequest()
                return@OnFailureListener
            }

            if (!allowResolution) {
                viewModel?.resumeLocationRequest()
                return@OnFailureListener
            }

            // Status codes other than these two trigger no view model call.
            when (statusCode) {
                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    LoggerHub.logger.logD("ML_PERMISSION", "Location settings not satisfied, attempting resolution intent")
                    try {
                        val resolvable = e as ResolvableApiException
                        // The user's choice returns through onActivityResult with code 841.
                        resolvable.startResolutionForResult(this, 841)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        LoggerHub.logger.logE("ML_PERMISSION", "Unable to start resolution intent")
                        viewModel?.resumeLocationRequest()
                    }
                }

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    LoggerHub.logger.logD("ML_PERMISSION", "Location settings not satisfied and can't be changed")
                    viewModel?.resumeLocationRequest()
                }
            }
        })
    }

    /**
     * Returns through onActivityResult with code 837.
     */
    open fun openNotificationListenerSettings() {
        val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        startActivityForResult(intent, 837)
    }

    @SuppressLint("InlinedApi")
    open fun openOverlayPermissionSettings() {
        // Started without a request code, so nothing from this screen reaches onActivityResult.
        val intent = Intent(
            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
            Uri.parse("package:$packageName")
        )
        this.startActivity(intent)
    }

    private fun showMessageResource(requestCode: Int) {
        ResourceMessages.show(this, requestCode)
    }

    /**
     * On a touch down outside the focused EditText's on-screen bounds, focus is cleared and the
     * keyboard hidden; the event is still dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val action = ev?.action ?: return super.dispatchTouchEvent(ev)

        if (action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    // Turning focusable-in-touch-mode off around clearFocus stops the same field
                    // from taking focus back, then restores it.
                    v.isFocusableInTouchMode = false
                    v.clearFocus()
                    v.isFocusableInTouchMode = true
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Navigates to [HomeActivity] or [MainActivity].
     */
    open fun navigateToHomeOrMain(isRideState: Boolean) {
        // true opens HomeActivity and false opens MainActivity.
        val activityIntent = if (isRideState) {
            Intent(this, HomeActivity::class.java)
        } else {
            Intent(this, MainActivity::class.java)
        }
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
        activityIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        this.startActivity(activityIntent)
    }

    /**
     * Uses the cancelable variant; onLoadingVisibilityChanged below uses the blocking one, and
     * both share one dismiss.
     */
    private fun onProgressVisibilityChanged(showProgress: Boolean) {
        if (showProgress) showProgressDialog() else dismissProgressDialog()
    }

    private fun onLoadingVisibilityChanged(showLoading: Boolean) {
        if (showLoading) showBlockingProgressDialog() else dismissProgressDialog()
    }

    private fun onMessage(message: String) = showMessage(message)
    private fun onNotificationAccessRequested(ignored: Any?) = openNotificationListenerSettings()
    private fun onMessageResourceRequested(code: Int) = showMessageResource(code)
    private fun onNotificationAccessRetry(ignored: Any?) = openNotificationListenerSettings()
    private fun onContactPickRequested(ignored: Any?) = openContactPicker()
    private fun onPlacePickRequested(ignored: Any?) = openPlacePicker()
    /**
     * The array must hold at least three entries, read as highAccuracy, allowResolution and
     * suppressDialog; for example [true, true, false] requests high accuracy and allows the
     * resolution dialog.
     */
    private fun onLocationSettingsRequested(states: Array<Boolean>) = checkLocationSettings2(states[0], states[1], states[2])
    private fun onRequestBatteryOptimization(ignored: Any?) = requestIgnoreBatteryOptimizations()
    private fun onExitRequested(ignored: Any?) = exitApp()
    private fun onNavigateRequested(isRideState: Boolean) = navigateToHomeOrMain(isRideState)

    private fun onToastMessage(toastText: String?) {
        showToast(toastText)
    }

    private fun onToastsMessage(toastText: String?) {
        showToasts(toastText)
    }

    private fun onOverlayPermissionRequested(ignored: Any?) = openOverlayPermissionSettings()
    private fun onLocationPermissionRequested(description: String?) = openLocationPermissionDialog(description)
    /**
     * Closes only this activity, unlike exitApp, which also calls closeApp.
     */
    private fun onFinishRequested(ignored: Any?) = finish()
}
