package config

import app.core.AppConstants

/**
 * Keys of the app's outside services, taken from AppConstants (the same values MLApp passes to
 * Lokalise.init).
 */
object AppConfig {

    val LOKALISE_API_KEY: String
        get() = AppConstants.signingKey

    val LOKALISE_PROJECT_ID: String
        get() = AppConstants.encryptionKey
}
