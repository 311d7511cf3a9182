/*
 * Sends the signed-in user's name, email, promotional choice, Gmail provider value and stored
 * session id to GetStartedApiService on the IO dispatcher. After a successful request it resets
 * the analytics user.
 */
package com.dravinor.refactoring.features.onboarding.get_started.data

import android.content.Context
import com.dravinor.model.MLProviderType
import com.dravinor.refactoring.features.onboarding.get_started.data.network.GetStartedApiService
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.preferences.SettingsComponent

class GetStartedRepoImpl(
    private val api: GetStartedApiService,
    private val sp: SettingsComponent,
    private val appContext: Context
) : GetStartedDataSource {

    /**
     * This never throws to the caller; any failure, including a null session id hitting !!, ends
     * the call silently.
     */
    override suspend fun addEmail(firstName: String?, lastname: String?, email: String?, promotional: Boolean) {
        withContext(Dispatchers.IO) {
            try {
                val emailProvider = MLProviderType.MLProviderGmail.getValue(appContext)
                api.addEmail(
                    firstName ?: "",
                    lastname ?: "",
                    email ?: "",
                    if (promotional) 1 else 0,
                    emailProvider,
                    sp.sessionStore.getSessionId()!!,
                )
            } catch (e: Exception) {
                // This exits only the withContext block, so resetUser runs just after a successful
                // request.
                return@withContext
            }
            try {
                LoggerHub.analyticsLogger.resetUser()
            } catch (e: Exception) {
                // Analytics failures are ignored
            }
        }
    }
}
