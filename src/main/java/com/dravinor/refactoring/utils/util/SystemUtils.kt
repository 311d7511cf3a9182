/*
 * Top-level helpers that read package, build, telephony and device-policy information and start
 * other apps through intents. Most lookups catch failures and return a neutral value ("", 0, null
 * or false) instead of throwing. Navigation runs in a chain: openNavigation either schedules
 * navigateToMap or opens the settings screen, navigateToMap calls navigateToLocation, and
 * navigateToLocation checks isPackageInstalled, builds an app-specific intent and reports through
 * the callback. The callback runs synchronously, and on success the preferred navigation app is
 * stored as the current app in GlobalPreferences.
 */
package com.dravinor.refactoring.utils.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.dravinor.R
import com.dravinor.app.MLApp
import com.dravinor.refactoring.DraviNorApp
import com.dravinor.refactoring.core.data.models.MLLocation
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.AnalyticsHelper
import com.dravinor.refactoring.utils.isUsSimCountryIso
import com.dravinor.settings.home.MLNavigationSettingsActivity
import prefs.responder.GlobalPreferences
import java.util.Locale

fun getAppName(context: Context, packageName: String?): String {
    var name = ""
    try {
        val pm = context.packageManager
        // A null package becomes an empty name, the lookup throws NameNotFoundException and the
        // function returns "".
        val ai = pm.getApplicationInfo(packageName ?: "", PackageManager.GET_META_DATA)
        name = pm.getApplicationLabel(ai).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    return name
}

fun getVersionCode(context: Context): Int {
    return try {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)

        // From API 28 the long version code is narrowed with toInt, which keeps only the low 32
        // bits; any failure returns 0.
        if (Build.VERSION.SDK_INT >= 28) {
            pInfo.longVersionCode.toInt()
        } else {
            pInfo.versionCode
        }
    } catch (e: Exception) {
        0
    }
}

fun Context.getVersionName(): String {
    return try {
        // Any exception, such as an unknown package, gives an empty string.
        packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName
    } catch (e: java.lang.Exception) {
        ""
    }
}

fun getDefaultEmailPackage(context: Context): String {
    val i = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))
    val resolveInfoList = context.packageManager.queryIntentActivities(i, 0)
    // Takes the first entry that queryIntentActivities returns for a mailto: view intent; with no
    // matches the result is "".
    if (resolveInfoList.size > 0) {
        val packageName = resolveInfoList[0].activityInfo.packageName
        return packageName
    }

    return ""
}

@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String {
    return try {
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: java.lang.Exception) {
        ""
    }
}

fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // The check is case-sensitive. Manufacturer "Acme" with model "Acme X1" gives "Acme X1"; with
    // model "X1" it gives "Acme X1" by prefixing the capitalised manufacturer.
    return if (model.contains(manufacturer)) {
        model.capitalize(Locale.ROOT)
    } else {
        "${manufacturer.capitalize(Locale.ROOT)} $model"
    }
}

fun getAppIcon(packageName: String?, context: Context): Drawable? {
    var icon: Drawable? = null
    try {
        val pm = context.packageManager
        // Only NameNotFoundException is caught, and in that case null is returned.
        icon = pm.getApplicationIcon(packageName!!)
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return icon
}

fun getCountryCode(context: Context): String {
    try {
        val telMngr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var countryIso = telMngr.simCountryIso
        // Uses the SIM country first, and falls back to the network country only when the SIM
        // value is empty and the phone type is not CDMA.
        if (countryIso.isNullOrEmpty() && telMngr.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
            countryIso = telMngr.networkCountryIso
        }
        // Anything other than a two-letter code is rejected with "".
        if (countryIso.isNullOrEmpty() || countryIso.length != 2) {
            return ""
        }
        // When isUsSimCountryIso() is true the code is replaced by "US", which the next line
        // lowercases to "us". Otherwise, for example, "DE" becomes "de". Exceptions are logged and
        // return "".
        if (isUsSimCountryIso()) {
            countryIso = Locale.US.country
        }
        countryIso = countryIso.lowercase(Locale.getDefault())
        AnalyticsHelper.logger.logV("ML_CALL", "Country: $countryIso")
        return countryIso
    } catch (e: Exception) {
        AnalyticsHelper.logger.logException("ML_CALL", e)
    }
    return ""
}

fun isInstalledFromPlayStore(): Boolean {
    // Reads the installer of this app through the application context. A null installer, or one
    // outside these two packages, gives false.
    val validInstallers: List<String> = ArrayList(listOf("com.android.vending", "com.google.android.feedback"))
    val installer = DraviNorApp.appContext.packageManager.getInstallerPackageName(DraviNorApp.appContext.packageName)
    return installer != null && validInstallers.contains(installer)
}

fun hasProfileOwner(context: Context): Boolean {
    val mDpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
    // A null admin list gives false. The loop returns true at the first active admin whose package
    // is a profile owner.
    val admins = mDpm.activeAdmins ?: return false
    for (adminComponent in admins) {
        val packageName = adminComponent.packageName
        if (mDpm.isProfileOwnerApp(packageName)) return true
    }
    return false
}

fun isPackageInstalled(packageName: String?, context: Context): Boolean {
    return try {
        val pm = context.packageManager
        // getPackageInfo throws for a missing package. Any exception, including one from a null
        // name, gives false.
        pm.getPackageInfo(packageName!!, 0)
        true
    } catch (e: Exception) {
        false
    }
}

fun isSamsungDevice(): Boolean {
    // Lowercases the manufacturer string and does a substring match.
    return Build.MANUFACTURER.lowercase(Locale.getDefault()).contains("samsung")
}

fun launchApp(packageName: String?, context: Context, callback: ((Boolean) -> Unit)? = null) {
    // The callback gets false for an empty or uninstalled package, and also when there is no
    // launch intent. It gets true only after startActivity.
    if (packageName.isNullOrEmpty() || !isPackageInstalled(packageName, context)) {
        callback?.invoke(false)
        return
    }

    context.packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        callback?.invoke(true)
    } ?: callback?.invoke(false)
}

fun navigateToLocation(context: Context, packageName: String?, location: MLLocation?, callback: ((Boolean) -> Unit)? = null) {
    if (packageName.isNullOrEmpty() || !isPackageInstalled(packageName, context)) {
        callback?.invoke(false)
        return
    }

    var launchIntent: Intent? = null
    when {
        packageName == "com.google.android.apps.maps" && location != null -> {
            // Coordinates are used only when both are non-zero, otherwise the URI-encoded address
            // is used. For example, 40.5,-3.7 gives "google.navigation:q=40.500000,-3.700000".
            val coordinates = if (location.latitude != 0.0 && location.longitude != 0.0) {
                String.format(Locale.ENGLISH, "%f,%f", location.latitude, location.longitude)
            } else {
                location.address?.let { Uri.encode(it) }
            }
            val navigateUri = String.format(Locale.ENGLISH, "google.navigation:q=%s", coordinates)
            launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(navigateUri))
            launchIntent.setPackage(packageName)
        }

        // Same rule as the previous branch: ll= with six-decimal coordinates, otherwise q= with
        // the encoded address.
        packageName == "com.waze" && location != null -> {
            val navigateUri = if (location.latitude != 0.0 && location.longitude != 0.0) {
                String.format(Locale.ENGLISH, "https://waze.com/ul?ll=%f,%f&navigate=yes", location.latitude, location.longitude)
            } else {
                String.format(Locale.ENGLISH, "https://waze.com/ul?q=%s&navigate=yes", Uri.encode(location.address))
            }
            launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(navigateUri))
            launchIntent.setPackage(packageName)
        }

        else -> {
            // Other packages, or a null location, only open the app through its launch intent.
            launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        }
    }

    launchIntent?.let { intent ->
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        callback?.invoke(true)
    } ?: callback?.invoke(false)
}

fun Context.callPhone(telephoneNumber: String): Boolean {
    val intent = Intent(Intent.ACTION_CALL)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.data = Uri.parse("tel:$telephoneNumber")
    // Starts the call only when CALL_PHONE is granted; otherwise nothing is started and false is
    // returned.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
        startActivity(intent)
        return true
    }

    return false
}

fun openNavigation(location: MLLocation, context: Context) {
    // check if we should activate the floating buttons; the preferred navigation app is launched after a short delay
    val globalPrefs = GlobalPreferences.getInstance(context)
    // Handler() binds to the current thread's Looper, so the delayed path needs a caller on a
    // looper thread.
    if (globalPrefs.isFloatingButtonsActive && globalPrefs.floatingButtonsPreferredNavigationApp.isNotEmpty()) {
        Handler().postDelayed({ navigateToMap(context, globalPrefs, location) }, 2000L)
    } else {
        val intent = Intent(context, MLNavigationSettingsActivity::class.java)
        // Passes the caller's class simple name, and the activity is started from the application
        // instance.
        intent.putExtra(context.getString(R.string.floating_settings_calling_activity_extra_key), context.javaClass.simpleName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        MLApp.getInstance().startActivity(intent)
    }
}

/**
 * Stores the preferred app as current only when navigateToLocation reports a launch.
 */
private fun navigateToMap(context: Context, globalPrefs: GlobalPreferences, location: MLLocation) {
    navigateToLocation(context, globalPrefs.floatingButtonsPreferredNavigationApp, location) { isLaunched ->
        if (isLaunched) {
            GlobalPreferences.getInstance(MLApp.getInstance()).floatingButtonsCurrentApp = globalPrefs.floatingButtonsPreferredNavigationApp
        }
    }
}
