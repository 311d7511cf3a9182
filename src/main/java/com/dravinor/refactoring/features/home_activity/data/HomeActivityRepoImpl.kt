package com.dravinor.refactoring.features.home_activity.data

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import api.CarBehaviorRequest
import app.data.model.DrivingScoreData
import app.data.model.HomeViewData
import app.data.model.WeatherDataResponse
import app.database.AppSettings
import app.database.MessageDatabase
import app.device.DeviceUtils
import app.messaging.MessagingApp
import app.network.ApiCallbackBase
import app.preferences.SettingsComponent
import com.dravinor.model.MLProviderType
import com.dravinor.refactoring.core.data.db.AppDatabase
import com.dravinor.refactoring.features.home_activity.data.network.HomeScreenApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import prefs.responder.GlobalPreferences
import result.Result2
import servicemodel.SpeechEngineManager
import java.util.Calendar
import kotlin.coroutines.resume

/**
 * Data of the home screen: the widgets' favourites and counts from the stored preferences and
 * databases, the weather from OpenWeatherMap and the driving scores from the backend.
 */
class HomeActivityRepoImpl(
    private val api: HomeScreenApiService,
    sp: SettingsComponent,
    database: AppDatabase,
    private val context: Context
) : HomeActivityRepository {

    /**
     * The setup step counts are left at 0; the view model fills them from the permissions.
     */
    override suspend fun getUserProfile(): HomeViewData = withContext(Dispatchers.IO) {
        val prefs = GlobalPreferences.getInstance(context)
        val hasNotificationAccess = NotificationManagerCompat.getEnabledListenerPackages(context)
            .contains(context.packageName)
        val navigationApps = ArrayList(
            listOfNotNull(prefs.floatingButtonsNavigationApp, prefs.floatingButtonsNavigationAppTwo)
                .filter { it.isNotEmpty() }
        )
        HomeViewData(
            leftSetupStep = 0,
            totalSetupStep = 0,
            favoriteContacts = prefs.favoriteContacts ?: emptyList(),
            navigationAppsPackages = navigationApps,
            favoriteLocations = prefs.favoriteLocations?.toList() ?: emptyList(),
            messagingApps = (prefs.favoriteMessagingApps ?: emptyList()).map { MessagingApp(it, hasNotificationAccess) },
            favMusicApps = ArrayList(prefs.favoriteMusicApps ?: emptyList()),
            collectedMessagesCount = MessageDatabase.getInstance(context).countUnsentItems(),
            collectedCalendarEventsCount = countRemainingEventsToday(),
            promptToRead = prefs.isPromptToRead,
            isPaused = SpeechEngineManager.getInstance().isPaused
        )
    }

    private fun countRemainingEventsToday(): Int {
        val now = System.currentTimeMillis()
        val endOfDay = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }.timeInMillis
        return DeviceUtils.getCalendarEvents(now, endOfDay)?.size ?: 0
    }

    /**
     * The OpenWeatherMap app id is not part of the app's configuration, so the request is sent
     * without one; the view model then shows the last stored weather.
     */
    override suspend fun getWeatherData(lat: String, lon: String, units: String): Result2<WeatherDataResponse> =
        withContext(Dispatchers.IO) {
            try {
                Result2.Success(api.getWeatherData(lat, lon, units, ""))
            } catch (e: Exception) {
                Result2.Error(e)
            }
        }

    override suspend fun isCarBehaviorEnabled(): Boolean =
        GlobalPreferences.getInstance(context).isDrivingScoreEnabled

    /**
     * Week (last seven days) and all-time scores of the telematics user.
     */
    override suspend fun getDrivingScore(): Result2<DrivingScoreData> {
        val userId = AppSettings.getInstance().preferences.getString("key_dortelor_install_id", null)
            ?: return Result2.Error(IllegalStateException("Telematics user is not registered"))
        return suspendCancellableCoroutine { continuation ->
            CarBehaviorRequest(context, userId).execute(object : ApiCallbackBase<CarBehaviorRequest>(context) {
                override fun onSuccess(request: CarBehaviorRequest) {
                    val scores = request.scores?.scores
                    val data = DrivingScoreData(
                        weekDrivingScore = scores?.l7d?.all,
                        allTimeDrivingScore = scores?.past?.all,
                        showSampleData = false
                    )
                    if (continuation.isActive) continuation.resume(Result2.Success(data))
                }

                override fun onFailure(request: CarBehaviorRequest) {
                    super.onFailure(request)
                    if (continuation.isActive) {
                        continuation.resume(Result2.Error(Exception("Driving score request failed")))
                    }
                }
            })
        }
    }

    /**
     * Removes the Outlook and Exchange accounts stored by the old password sign-in.
     */
    override suspend fun migrateMsExchange(): Boolean = withContext(Dispatchers.IO) {
        val messageDatabase = MessageDatabase.getInstance(context)
        val oldProviders = setOf(
            MLProviderType.MLProviderOutlook.getValue(context),
            MLProviderType.MLProviderMSExchange.getValue(context)
        )
        val oldAccounts = messageDatabase.allAccounts.filter { it.providerKey in oldProviders }
        oldAccounts.forEach { messageDatabase.deleteAccount(it.userId) }
        oldAccounts.isNotEmpty()
    }
}
