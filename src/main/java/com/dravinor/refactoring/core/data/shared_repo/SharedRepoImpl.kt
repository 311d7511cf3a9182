/*
 * Wraps SharedApiService calls so each one runs on the IO dispatcher and returns any exception as
 * Result2.Error instead of throwing. The auth token, the referrer promo code and the FCM token are
 * read from and written to sp.sessionStore. The FCM path works by callback: loadSharedState
 * registers a listener, and saveFcmToken then stores the token locally before sending it to the
 * server in a separately launched coroutine.
 */
package com.dravinor.refactoring.core.data.shared_repo

import android.content.Context
import app.preferences.SettingsComponent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.dravinor.refactoring.core.data.shared_repo.network.SharedApiService
import com.dravinor.refactoring.core.data.shared_repo.network.helpers.SetupStep
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import com.dravinor.refactoring.utils.util.getAndroidId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model2.ResultResponse
import result.Result2

class SharedRepoImpl(
    private val sApi: SharedApiService,
    private val sp: SettingsComponent,
    private val appContext: Context
) : SharedRepository {

    override suspend fun verifyPromoCode(promoCode: String): Result2<Any> {
        return withContext(Dispatchers.IO) {
            try {
                // The !! makes a missing session token throw NullPointerException, which the catch
                // below turns into Result2.Error, so no request is sent without a token.
                val token = sp.sessionStore.token!!
                val response = sApi.verifyPromoCode(promoCode, token)

                Result2.Success(response)
            } catch (e: Exception) {
                Result2.Error(e)
            }
        }
    }

    override suspend fun fetchSharedSettings(): Result2<Any> {
        return withContext(Dispatchers.IO) {
            // A null referrer code throws here and is returned as Result2.Error rather than
            // propagated.
            try {
                val referrerPromoCode = sp.sessionStore.referrerPromoCode!!
                // This calls the method above directly. Its own try means API failures come back
                // as a returned Result2.Error and never reach this catch.
                verifyPromoCode(referrerPromoCode)
            } catch (e: Exception) {
                Result2.Error(e)
            }
        }
    }

    override suspend fun loadSharedState() {
        withContext(Dispatchers.IO) {
            // The withContext covers only registering the listener. This function returns before
            // the token arrives, and the callback runs later on the thread the Task delivers on.
            FirebaseMessaging.getInstance().token.addOnSuccessListener(OnSuccessListener { token ->
                saveFcmToken(token)
            })
        }
    }

    private fun saveFcmToken(token: String?) {
        // A null token from the task is ignored, so nothing is stored or sent.
        token?.let {
            try {
                // The token is saved locally first, so the stored value is kept even when the
                // upload below fails.
                sp.sessionStore.fcmToken = token

                // GlobalScope ties the upload to no caller's lifetime, so it continues after the
                // caller returns. Its failures are only logged and never reach a Result2.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        sApi.addFCMToken(token, appContext.getAndroidId(), "ANDROID")
                    } catch (e: Exception) {
                        LoggerHub.logger
                            .logE(
                                "ML_FIREBASE",
                                e.message.toString()
                            )
                    }
                }
            } catch (e: Exception) {
                // This outer catch sees only failures from storing the token or starting the
                // coroutine, because upload errors are caught inside it.
                LoggerHub.logger.logE("ML_FIREBASE", e.message.toString())
            }
        }
    }

    override suspend fun setupStep(setupStep: SetupStep): Result2<ResultResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // The token's !! sits inside the try, so a missing token is logged as a failed
                // update and returned as Result2.Error.
                val response = sApi.setupStep(
                    setupStep.setupStep,
                    setupStep.setupStepDescription,
                    appContext.getAndroidId(),
                    sp.sessionStore.token!!
                )
                // This is logged only after the call returns without throwing.
                LoggerHub.logger.logV(
                    "ML_API",
                    "Setup status updated: ${setupStep.setupStep} -> ${setupStep.setupStepDescription}"
                )
                Result2.Success(response)
            } catch (e: Exception) {
                // Only the step values are logged here, while the exception itself is carried in
                // the returned Result2.Error.
                LoggerHub.logger.logE(
                    "ML_API",
                    "Setup status update failed: ${setupStep.setupStep} -> ${setupStep.setupStepDescription}",
                    true
                )
                Result2.Error(e)
            }
        }
    }
}
