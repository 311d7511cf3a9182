/*
 * Declares the repository contract: the promo code checks and the setup-step report return
 * Result2, while fetching and saving the FCM token returns nothing.
 */
package com.dravinor.refactoring.core.data.shared_repo

import com.dravinor.refactoring.core.data.shared_repo.network.helpers.SetupStep
import model2.ResultResponse
import result.Result2

interface SharedRepository {
    suspend fun checkPromoCode(promoCode: String): Result2<Any>
    suspend fun checkReferrerPromoCode(): Result2<Any>
    suspend fun getAndSaveFCMToken()
    suspend fun sendSetupStep(setupStep: SetupStep): Result2<ResultResponse>
}
