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
import logging.logDebug
import app.preferences.SettingsComponent
import response.DeviceRegistration
import result.Resource
import java.util.Locale

class SplashRepoImpl(
    private val api: SplashApiService,
    private val sp: SettingsComponent,
    private val db: AppDatabase
) : SplashDataSource {


    /**
     * Must be assigned before any call below; otherwise addReferrer silently does nothing and the
     * other calls return Resource.Error.
     */
    lateinit var appContext: Context


    override suspend fun addReferrer(referrer: String) {
        withContext(Dispatchers.IO) {
            try {
                // The referrer is saved locally before the network call, so it is kept even if
                // sending fails.
                sp.sessionStore.setReferrer(referrer)
                api.addReferrer(referrer, appContext.getAndroidId())
            } catch (e: Exception) {
                // Failures while storing or sending the referrer are ignored.
            }
        }
    }

    override suspend fun addDeviceToBackend(): Resource<DeviceRegistration> =
        withContext(Dispatchers.IO) {
            try {
                val active = if (MLApp.getInstance().isAppAllowed()) "2" else "1"
                val language = Locale.getDefault().language
                val name = getDeviceName()
                val pushId = sp.sessionStore.getPushId()
                val id = appContext.getAndroidId()
                val result = api.addDevice(
                    isActive = active,
                    language = language,
                    deviceName = name,
                    pushId = pushId,
                    deviceId = id
                )
                // Local state changes only after addDevice returns; a failed call leaves every
                // flag untouched.
                sp.sessionStore.setDeviceId("${result.id}")
                sp.settingsStore.setDeviceRegistered(true)
                sp.timestampStore.setTripPaused(true)
                Resource.Success(result)
            } catch (e: Exception) {
                Resource.Error(e)
            }
        }

    override suspend fun checkDeviceActive(): Resource<String> =
        withContext(Dispatchers.IO) {
            try {
                val appVersion = appContext.getVersionName()
                val deviceId = appContext.getAndroidId()
                val res = api.checkDeviceActive(appVersion, deviceId)
                logDebug(res, "ML_IN_APP")
                // Only status 2 sets the trip active; other statuses leave that flag as it was.
                val message = if (res.status == 2) {
                    sp.timestampStore.setTripActive(true)
                    "Active"
                } else "Inactive"
                // A missing start time is stored as 0, and any failure also resets it to 0, so an
                // earlier start time never survives a check.
                sp.timestampStore.setStartTime(res.startTime ?: 0L)
                Resource.Success(message)
            } catch (e: Exception) {
                logDebug(e, "ML_IN_APP")
                sp.timestampStore.setStartTime(0L)
                Resource.Error(e)
            }
        }

    override suspend fun deleteAllMessagesFromDB() {
        withContext(Dispatchers.IO) {
            // Exceptions propagate to the caller; if this delete throws, the email list is not
            // cleared.
            db.notificationDao.deleteAll()
            db.emailListDao.deleteAll()
        }
    }

}
