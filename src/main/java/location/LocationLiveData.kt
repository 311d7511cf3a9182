/*
 * LiveData that carries the device location from the fused location provider while it has active
 * observers. When it becomes active, it publishes the cached last location, if there is one, and
 * starts updates. When it becomes inactive, it removes them. Each location it publishes is also
 * stored as MLApp's lastLocation. locationRequest and fusedLocationClient must be assigned before
 * the first observer becomes active, or the lateinit access throws.
 */
package location

import android.annotation.SuppressLint
import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.dravinor.app.MLApp

class LocationLiveData: MutableLiveData<Location>() {

    lateinit var locationRequest: LocationRequest
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Only the newest fix of each batch is published.
     */
    private val locationCallback = object: LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            if (result  != null && result.lastLocation != null) {
                value =  result.lastLocation!!
                MLApp.getInstance().lastLocation = result.lastLocation
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation(){
        // The cached fix can be null when none exists; handleLastLocation then does nothing.
        fusedLocationClient.lastLocation.addOnSuccessListener {
            handleLastLocation(this, it)
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    override fun onActive() {
        super.onActive()
        requestLastLocation()
        startLocationUpdates()
    }

    override fun onInactive() {
        super.onInactive()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
    companion object {

        private fun handleLastLocation(owner: LocationLiveData, location: Location?) {
            location?.let { loc ->
                owner.value = loc
                MLApp.getInstance().lastLocation = loc
            }
        }
    }
}
