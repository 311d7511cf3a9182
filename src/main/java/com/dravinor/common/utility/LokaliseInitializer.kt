/*
 * Initializes the Lokalise translation SDK at app startup through androidx.startup, using the API
 * key and project id from AppConfig, then requests a translation update; it depends on no other
 * initializer.
 */
package com.dravinor.common.utility

import android.content.Context
import androidx.startup.Initializer
import com.lokalise.sdk.Lokalise
import com.dravinor.app.BaseConst
import config.AppConfig

class LokaliseInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initLokalise(context = context)
    }

    fun initLokalise(context: Context) {
        val apiKey = AppConfig.LOKALISE_API_KEY
        val projectId = AppConfig.LOKALISE_PROJECT_ID
        Lokalise.init(context, apiKey, projectId)

        // Pre-release mode is switched on only outside production.
        if (!BaseConst.isProduction) {
            Lokalise.setPreRelease(true)
        }

        Lokalise.updateTranslations()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
