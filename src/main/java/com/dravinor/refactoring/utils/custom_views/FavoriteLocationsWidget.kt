/*
 * Renders saved locations either as an empty-state layout or as up to four location buttons plus
 * an add button. The child layout is swapped each time the locations property is assigned. Each
 * assignment runs refreshLayout, which removes all children, inflates the matching binding, fills
 * the slots and reattaches click handlers. The handlers read the stored callbacks and the current
 * list only when tapped, so callbacks may be registered before or after locations is set.
 */
package com.dravinor.refactoring.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import com.dravinor.R
import com.dravinor.refactoring.core.data.models.MLLocation
import app.ui.binding.FavoriteLocationsBinding
import app.ui.binding.FavoriteLocationsEmptyBinding
import extensions.hideView
import extensions.setClickListenerForIds
import extensions.showView

class FavoriteLocationsWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Holds the populated layout; stays null until a non-empty list has been assigned.
     */
    private var binding: FavoriteLocationsBinding? = null
    /**
     * Holds the empty-state layout, inflated whenever the list is null or empty.
     */
    private var emptyBinding: FavoriteLocationsEmptyBinding? = null
    /**
     * Every assignment, even of an equal list, rebuilds the children from scratch through
     * refreshLayout.
     */
    var locations: List<MLLocation>? = null
        set(value) {
            field = value
            refreshLayout()
        }

    val viewCache = mutableMapOf<Int, View>()
    /**
     * Stored with the location as receiver, so a caller's lambda reads the tapped location's
     * fields through this.
     */
    private var onLocationClick : (MLLocation.() -> Unit)? = null
    private var onAddClick : (() -> Unit)? = null

    /**
     * The setter does not run for the initial null, so this call is what puts the empty-state
     * layout on screen at construction.
     */
    init {
        refreshLayout()
    }

    private fun inflateFavoritesLayout() {
        // Clearing first keeps a single layout attached, since inflating with attachToRoot true
        // appends to this view.
        removeAllViews()

        binding = FavoriteLocationsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun refreshLayout() {
        when {
            // Null and empty both land here, so the second branch only runs for a list with at
            // least one entry.
            locations.isNullOrEmpty() -> {
                removeAllViews()

                emptyBinding = FavoriteLocationsEmptyBinding.inflate(LayoutInflater.from(context), this, true)
            }
            locations != null -> {
                inflateFavoritesLayout()

                bindLocations()
            }
        }
        // Runs after either branch so the handlers target whichever binding was just inflated.
        bindClickListeners()
    }

    // Shows up to four favorite slots; the add button is hidden once four or more locations exist.
    private fun bindLocations() {
        val list = locations ?: return
        val b = binding ?: return


        // Slots fill in list order, with fallback titles home, work, favorite_1 and favorite_2 for
        // blank labels. For example, two locations labelled "" and "Gym" show the home string and
        // "Gym", hide slots three and four, and keep the add button visible. A list of five lands
        // in else and shows only the first four.
        when (list.size) {
            1 -> {
                b.btnAdd.showView()
                b.btnLocation1.showView()
                b.tvAddressLocation1.text = list[0].address
                b.tvTitleLocation1.text = list[0].label.ifEmpty { context.getString(R.string.home) }
                b.btnLocation2.hideView()
                b.btnLocation3.hideView()
                b.btnLocation4.hideView()
            }
            2 -> {
                b.btnAdd.showView()
                b.btnLocation1.showView()
                b.tvAddressLocation1.text = list[0].address
                b.tvTitleLocation1.text = list[0].label.ifEmpty { context.getString(R.string.home) }
                b.btnLocation2.showView()
                b.tvAddressLocation2.text = list[1].address
                b.tvTitleLocation2.text = list[1].label.ifEmpty { context.getString(R.string.work) }
                b.btnLocation3.hideView()
                b.btnLocation4.hideView()
            }
            3 -> {
                b.btnAdd.showView()
                b.btnLocation1.showView()
                b.tvAddressLocation1.text = list[0].address
                b.tvTitleLocation1.text = list[0].label.ifEmpty { context.getString(R.string.home) }
                b.btnLocation2.showView()
                b.tvAddressLocation2.text = list[1].address
                b.tvTitleLocation2.text = list[1].label.ifEmpty { context.getString(R.string.work) }
                b.btnLocation3.showView()
                b.tvAddressLocation3.text = list[2].address
                b.tvTitleLocation3.text = list[2].label.ifEmpty { context.getString(R.string.favorite_1) }
                b.btnLocation4.hideView()
            }
            else -> {
                b.btnAdd.hideView()
                b.btnLocation1.showView()
                b.tvAddressLocation1.text = list[0].address
                b.tvTitleLocation1.text = list[0].label.ifEmpty { context.getString(R.string.home) }
                b.btnLocation2.showView()
                b.tvAddressLocation2.text = list[1].address
                b.tvTitleLocation2.text = list[1].label.ifEmpty { context.getString(R.string.work) }
                b.btnLocation3.showView()
                b.tvAddressLocation3.text = list[2].address
                b.tvTitleLocation3.text = list[2].label.ifEmpty { context.getString(R.string.favorite_1) }
                b.btnLocation4.showView()
                b.tvAddressLocation4.text = list[3].address
                b.tvTitleLocation4.text = list[3].label.ifEmpty { context.getString(R.string.favorite_2) }
            }
        }
    }

    private fun bindClickListeners() {
        // A tap anywhere in the empty-state container counts as an add request.
        emptyBinding?.container?.setOnClickListener {
            onAddClick?.invoke()
        }

        binding?.let {
            it.btnAdd.setClickListenerForIds {
                // The callback is read at tap time, so registering it after the layout is built
                // still takes effect.
                onAddClick?.invoke()
            }
            it.btnLocation1.setClickListenerForIds {
                // Each slot indexes the list as it stands when tapped; a slot is only visible when
                // the list has at least that many entries.
                onLocationClick?.invoke(locations!![0])
            }
            it.btnLocation2.setClickListenerForIds {
                onLocationClick?.invoke(locations!![1])
            }
            it.btnLocation3.setClickListenerForIds {
                onLocationClick?.invoke(locations!![2])
            }
            it.btnLocation4.setClickListenerForIds {
                onLocationClick?.invoke(locations!![3])
            }
        }
    }

    fun setOnAddClickListener(onClick: () -> Unit) {
        // Replaces any earlier callback; handlers already attached pick it up on the next tap.
        onAddClick = onClick
    }

    fun setOnLocationClicked(onClick: MLLocation.() -> Unit) {
        onLocationClick = onClick
    }
}
