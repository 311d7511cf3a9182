/*
 * Dagger module that turns the DraviNorApp instance into Application and Context bindings and
 * builds the fused location client and its request from them. The Context provided here is the one
 * DataModule's providers consume.
 */
package app.di3

import android.app.Application
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.dravinor.refactoring.DraviNorApp
import dagger.Module
import dagger.Provides

@Module
object LocationModule {

    @Provides
    fun provideApplication(app: DraviNorApp): Application {
        return app
    }

    @Provides
    fun provideContext(app: Application): Context {
        return app.applicationContext
    }

    @Provides
    fun provideFusedLocationClient(context: Context): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(context)
    }

    @Provides
    fun provideLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            // 5 * 60 * 1000 = 300000 ms, a five-minute interval. 2.5 * 60 * 1000 is the Double
            // 150000.0, so toLong() gives 150000 ms, half the interval.
            interval = 5 * 60 * 1000
            fastestInterval = (2.5 * 60 * 1000).toLong()
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

}
