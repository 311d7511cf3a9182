package com.dravinor.refactoring.utils.custom_views

import adapters.MessagingAppAdapter
import adapters.MessagingAppGridListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FavoriteAppsEmptyWidgetBinding
import app.ui.binding.FavoriteAppsWidgetBinding
import app.messaging.MessagingApp

/**
 * Switches between an empty placeholder and an app grid whenever favoriteApps is assigned.
 */
class FavoriteAppsWidget(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private var binding: FavoriteAppsEmptyWidgetBinding? = null

    private var gridBinding: FavoriteAppsWidgetBinding? = null

    private var adapter: MessagingAppAdapter? = null

    private var onEditShortcutClick: (() -> Unit)? = null

    private var onAppClicked: ((MessagingApp) -> Unit)? = null

    private var onAddClick: (() -> Unit)? = null

    /**
     * Configured list of messaging apps.
     */
    var favoriteApps: List<MessagingApp>? = null
        set(value) {
            field = value
            updateContent()
        }

    val viewCache = mutableMapOf<Int, View>()

    init {
        // favoriteApps is null at this point, so the empty layout is inflated first.
        updateContent()
    }

    private fun inflateGrid() {
        // Clears the previous layout so the grid does not stack on top of it.
        removeAllViews()
        gridBinding = FavoriteAppsWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun updateContent() {
        if (favoriteApps.isNullOrEmpty()) {
            removeAllViews()
            binding = FavoriteAppsEmptyWidgetBinding.inflate(LayoutInflater.from(context), this, true)
            // The callback is read at click time, so setting it after inflation still works.
            binding?.emptyLayout?.setOnClickListener {
                onEditShortcutClick?.invoke()
            }
        } else if (favoriteApps != null) {
            inflateGrid()
            bindAdapter()
        }
    }

    private fun bindAdapter() {
        // Each assignment builds a new adapter for a freshly inflated grid.
        adapter = MessagingAppAdapter(
            context,
            favoriteApps!!,
            object : MessagingAppGridListener {
                override fun onAppClick(index: Int, messagingApp: MessagingApp) {
                    onAppClicked?.invoke(messagingApp)
                }

                override fun onAddClick() {
                    // Read as a value, onAddClick resolves to the widget's property, not to this
                    // method.
                    onAddClick?.invoke()
                }
            }
        )
        gridBinding?.favoriteAppsGrid?.adapter = adapter
    }

    /**
     * Specify the callback that should be run after clicking the AddApp button.
     *
     * @param onClick listener that runs after click.
     */
    fun setOnAddClickListener(onClick: () -> Unit) {
        this.onAddClick = onClick
    }

    /**
     * Specify the callback that should be run after clicking the app icon.
     *
     * @param onClick listener that runs after click.
     */
    fun setOnAppClickedListener(onClick: (MessagingApp) -> Unit) {
        this.onAppClicked = onClick
    }

    /**
     * Specify the callback that should be run after clicking the empty widget.
     *
     * @param onClick listener that runs after click.
     */
    fun setOnEditShortcutClickListener(onClick: () -> Unit) {
        this.onEditShortcutClick = onClick
    }
}
