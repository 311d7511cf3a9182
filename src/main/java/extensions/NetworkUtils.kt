/*
 * Reports whether the active network uses Wi-Fi, cellular or Ethernet transport, and shows long
 * toasts.
 */
package extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast

fun Context.isNetworkAvailable(): Boolean {
    var result = false
    // The result stays false when the service is missing, there is no active network, or it has no
    // capabilities.
    val cm: ConnectivityManager? = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    cm?.apply {
        val networkCapabilities = getNetworkCapabilities(activeNetwork)
        networkCapabilities?.apply {
            // Transport type alone decides the result; whether the network actually reaches the
            // internet is not checked.
            result = when {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }
    }
    return result
}



fun Context.showToast(msg: CharSequence) {
    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}
