package com.dravinor.refactoring.utils.custom_views

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dravinor.R
import com.dravinor.refactoring.core.data.models.MLLocation
import com.dravinor.refactoring.utils.custom_views.models.NavigationWidgetModel
import app.ui.binding.EmptyNavigationWidgetBinding
import app.ui.binding.FavoriteLocationsStartBinding
import app.ui.binding.NavigationWidgetBinding

/**
 * The navigation card of the home screen. While a navigation app reports a route (setData with a
 * location), it shows the next turn, distance, time and arrival. Otherwise it shows up to four
 * favourite locations and the chosen navigation apps to start a route with, or, when neither is
 * set, a prompt to choose them. Closing the route card goes back to the start view.
 */
class NavigationWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var data: NavigationWidgetModel? = null
    private var locations: List<MLLocation> = emptyList()
    private var navigationApps: ArrayList<String> = arrayListOf()
    private var onNavigationClick: (() -> Unit)? = null

    init {
        refreshLayout()
    }

    fun setData(model: NavigationWidgetModel) {
        data = model
        refreshLayout()
    }

    fun setLocations(list: List<MLLocation>) {
        locations = list
        refreshLayout()
    }

    fun setNavigationAppsPackages(packages: ArrayList<String>) {
        navigationApps = packages
        refreshLayout()
    }

    /**
     * Called when the user asks to choose locations or navigation apps.
     */
    fun setOnNavigationClickListener(onClick: () -> Unit) {
        onNavigationClick = onClick
    }

    private fun refreshLayout() {
        removeAllViews()
        val model = data
        when {
            model != null && model.location.isNotEmpty() -> bindRoute(model)
            locations.isNotEmpty() || navigationApps.isNotEmpty() -> bindStart()
            else -> {
                val empty = EmptyNavigationWidgetBinding.inflate(LayoutInflater.from(context), this, true)
                empty.btnEditShortcuts.setOnClickListener { onNavigationClick?.invoke() }
                empty.container.setOnClickListener { onNavigationClick?.invoke() }
            }
        }
    }

    private fun bindRoute(model: NavigationWidgetModel) {
        val b = NavigationWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        b.tvHeaderTitle.text = model.direction
        b.tvHeaderSubtitle.text = model.location
        b.tvMilesValue.text = model.distance
        b.tvMiles.text = model.distanceUnit
        b.tvHoursValue.text = model.time
        b.tvTime.text = model.timeUnit
        b.tvArrivalValue.text = model.arrivalTime
        val image = model.image
        if (image != null) {
            b.ivArrow.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))
        }
        b.btnClose.setOnClickListener {
            data = null
            refreshLayout()
        }
    }

    private fun bindStart() {
        val b = FavoriteLocationsStartBinding.inflate(LayoutInflater.from(context), this, true)
        val slots = listOf(b.vFavoriteLocation1, b.vFavoriteLocation2, b.vFavoriteLocation3, b.vFavoriteLocation4)
        val titles = listOf(b.tvLocationTitle1, b.tvLocationTitle2, b.tvLocationTitle3, b.tvLocationTitle4)
        val addresses = listOf(b.tvLocationAddress1, b.tvLocationAddress2, b.tvLocationAddress3, b.tvLocationAddress4)
        val adds = listOf(b.ivAdd1, b.ivAdd2, b.ivAdd3, b.ivAdd4)
        val defaultTitles = listOf(R.string.home, R.string.work, R.string.favorite_1, R.string.favorite_1)

        for (i in slots.indices) {
            val location = locations.getOrNull(i)
            if (location != null) {
                bindLocationSlot(titles[i], addresses[i], location, context.getString(defaultTitles[i]))
                adds[i].visibility = View.GONE
                slots[i].setOnClickListener { startNavigation(location) }
            } else {
                titles[i].text = ""
                addresses[i].text = ""
                adds[i].visibility = View.VISIBLE
                slots[i].setOnClickListener { onNavigationClick?.invoke() }
            }
        }

        bindApp(b.civApp1, navigationApps.getOrNull(0))
        bindApp(b.civApp2, navigationApps.getOrNull(1))
    }

    private fun bindLocationSlot(title: TextView, address: TextView, location: MLLocation, defaultTitle: String) {
        title.text = location.label.ifEmpty { defaultTitle }
        address.text = location.address ?: ""
    }

    private fun bindApp(icon: ImageView, packageName: String?) {
        if (packageName == null) {
            icon.visibility = View.GONE
            return
        }
        icon.visibility = View.VISIBLE
        try {
            icon.setImageDrawable(context.packageManager.getApplicationIcon(packageName))
        } catch (e: Exception) {
            icon.visibility = View.GONE
            return
        }
        icon.setOnClickListener {
            context.packageManager.getLaunchIntentForPackage(packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(it)
            }
        }
    }

    /**
     * Starts a route to the location in the first chosen navigation app, or in any app that
     * handles navigation when none is chosen.
     */
    private fun startNavigation(location: MLLocation) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${location.latitude},${location.longitude}"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        navigationApps.firstOrNull()?.let { intent.setPackage(it) }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            intent.setPackage(null)
            intent.data = Uri.parse("geo:0,0?q=${location.latitude},${location.longitude}")
            context.startActivity(intent)
        }
    }
}
