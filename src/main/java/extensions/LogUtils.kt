/*
 * Wraps android.util.Log at each level. Every call passes the receiver's toString() as the message
 * and the given prefix as the tag.
 */
package extensions

import android.util.Log
import com.dravinor.app.BaseConst
import com.dravinor.refactoring.utils.util.isInstalledFromPlayStore

fun Any.logError(prefix: String) {
    // Output happens only when BaseConst.isProduction is true or isInstalledFromPlayStore()
    // returns false.
    if (BaseConst.isProduction || !isInstalledFromPlayStore()) {
        Log.e("$prefix", "$this")
    }
}

/**
 * Accepts null receivers and always uses the tag "PING" at error level.
 */
fun Any?.logPing() {
    if (BaseConst.isProduction || !isInstalledFromPlayStore()) {
        Log.e("PING", "$this")
    }
}

fun Any.logDebug(prefix: String) {
    if (BaseConst.isProduction || !isInstalledFromPlayStore()) {
        Log.d("$prefix", "$this")
    }
}

fun Any.logWarning(prefix: String) {
    if (BaseConst.isProduction || !isInstalledFromPlayStore()) {
        Log.w("$prefix", "$this")
    }
}

fun Any.logInfo(prefix: String) {
    if (BaseConst.isProduction || !isInstalledFromPlayStore()) {
        Log.i("$prefix", "$this")
    }
}

fun Any.logVerbose(prefix: String) {
    if (BaseConst.isProduction || !isInstalledFromPlayStore()) {
        Log.v("$prefix", "$this")
    }
}
