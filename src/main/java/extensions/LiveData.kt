/*
 * Re-emits a MutableLiveData's current value so that observers are notified again.
 */
package extensions

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.refreshValue(){
    // Assigning value goes through setValue, which notifies active observers even when the value
    // is equal. It must run on the main thread.
    value = value
}
