/*
 * Handles the splash screen's startup work: sending a referrer, registering the device, checking
 * whether the device is active and clearing two local tables. Each call moves to Dispatchers.IO
 * and reads the Android id or version name from appContext. It then calls SplashApiService and
 * writes the answer into the session, settings and timestamp stores of SettingsComponent.
 * registerDevice and fetchReferrer turn any exception into Result2.Error, saveReferrer drops it,
 * and markDeviceInitialized lets it reach the caller.
 */
package com.dravinor.refactoring.features.splash.data

import android.content.Context
import com.dravinor.app.MLApp
import com.dravinor.refactoring.core.data.db.AppDatabase
import com.dravinor.refactoring.features.splash.data.network.SplashApiService
import com.dravinor.refactoring.utils.util.getAndroidId
import com.dravinor.refactoring.utils.util.getDeviceName
import com.dravinor.refactoring.utils.util.getVersionName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import extensions.logDebug
import app.preferences.SettingsComponent
import devices.DeviceRegistration
import result.Result2
import java.util.Locale

class SplashRepoImpl(
    private val api: SplashApiService,
    private val sp: SettingsComponent,
    private val db: AppDatabase
) : SplashDataSource {


    /**
     * Must be assigned before any call below; otherwise addReferrer silently does nothing and the
     * other calls return Result2.Error.
     */
    lateinit var appContext: Context


    override suspend fun saveReferrer(referrer: String) {
        withContext(Dispatchers.IO) {
            try {
                // The referrer is stored before the network call, so it is kept locally even when
                // sending it fails.
                sp.sessionStore.setReferrer(referrer)
                api.addReferrer(referrer, appContext.getAndroidId())
            } catch (e: Exception) {
                // Failures while storing or sending the referrer are ignored.
            }
        }
    }

    override suspend fun registerDevice(): Result2<DeviceRegistration> =
        withContext(Dispatchers.IO) {
            try {
                // For example, an allowed app sends "2" and any other sends "1".
                val active = if (MLApp.getInstance().isAppAllowed()) "2" else "1"
                val language = Locale.getDefault().language
                val name = getDeviceName()
                val pushId = sp.sessionStore.getPushId()
                val id = appContext.getAndroidId()
                val result = api.addDevice(
                    active,
                    language,
                    name,
                    pushId,
                    id
                )
                // These writes run only after addDevice returns, so a failed request leaves the
                // stored device id and the flags unchanged.
                sp.sessionStore.setDeviceId("${result.id}")
                sp.settingsStore.setDeviceRegistered(true)
                sp.timestampStore.setTripPaused(true)
                Result2.Success(result)
            } catch (e: Exception) {
                Result2.Error(e)
            }
        }

    override suspend fun fetchReferrer(): Result2<String> =
        withContext(Dispatchers.IO) {
            try {
                val appVersion = appContext.getVersionName()
                val deviceId = appContext.getAndroidId()
                val res = api.checkDeviceActive(appVersion, deviceId)
                res.logDebug("ML_IN_APP")
                // Only status 2 sets the trip active; any other status returns "Inactive" without
                // clearing a flag set earlier.
                val message = if (res.status == 2) {
                    sp.timestampStore.setTripActive(true)
                    "Active"
                } else "Inactive"
                // A missing start time is stored as 0.
                sp.timestampStore.setStartTime(res.startTime ?: 0L)
                Result2.Success(message)
            } catch (e: Exception) {
                e.logDebug("ML_IN_APP")
                // The start time is reset to 0 on failure, the same as when the response has no
                // start time.
                sp.timestampStore.setStartTime(0L)
                Result2.Error(e)
            }
        }

    override suspend fun markDeviceInitialized() {
        withContext(Dispatchers.IO) {
            // This is not wrapped in try, so database errors reach the caller.
            db.notificationDao().deleteAll()
            db.emailListDao().deleteAll()
        }
    }

}
