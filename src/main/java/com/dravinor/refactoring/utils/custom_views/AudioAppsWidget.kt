/*
 * Shows a row of up to four app icons for a list of package names, or an empty placeholder layout
 * when the list is empty. Every assignment to audioAppsPackages rebuilds the children:
 * refreshLayout clears the view, inflates one of the two layouts, fills the icon slots by list
 * size, and then binds fresh click listeners. A tap launches the package in that slot and reports
 * it through onAppLaunched when the launch callback gets true. A long press removes the entry,
 * reassigns the list so the layout rebuilds, and then passes the shortened list to onAppDeleted.
 */
package com.dravinor.refactoring.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dravinor.R
import com.dravinor.refactoring.utils.util.getAppIcon
import com.dravinor.refactoring.utils.util.launchApp
import app.ui.binding.AudioAppsEmptyBinding
import app.ui.binding.AudioAppsWidgetBinding
import extensions.hideView
import extensions.makeInvisible
import extensions.showView

class AudioAppsWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Each field holds the last layout of its kind that was inflated; removeAllViews detaches the
     * old views, but neither field is set back to null.
     */
    private var contentBinding: AudioAppsWidgetBinding? = null
    private var emptyBinding: AudioAppsEmptyBinding? = null
    /**
     * The callbacks are read only when an event fires, so the setters at the bottom can be called
     * at any time after construction.
     */
    private var onAddClick: (() -> Unit)? = null
    private var onAppDeleted: ((List<String>) -> Unit)? = null
    private var onAppLaunched: ((String) -> Unit)? = null

    /**
     * The setter runs refreshLayout on every assignment, even when the same instance is assigned
     * again, and removeAppAt relies on that; adding to or removing from the list directly does not
     * refresh anything.
     */
    var audioAppsPackages: ArrayList<String> = arrayListOf()
        set(value) {
            field = value
            refreshLayout()
        }

    /**
     * Property initializers run before init, so the list is still empty here and construction
     * always shows the empty layout.
     */
    init {
        refreshLayout()
    }

    private fun inflateContentLayout() {
        // Clearing the children first keeps repeated refreshes from stacking one layout on top of
        // another inside this ConstraintLayout.
        removeAllViews()
        contentBinding = AudioAppsWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun refreshLayout() {
        // Only this branch handles an empty list, so updateThumbnails is never called with size 0;
        // in that case its else branch would read index 0 and fail.
        if (audioAppsPackages.isEmpty()) {
            removeAllViews()
            emptyBinding = AudioAppsEmptyBinding.inflate(LayoutInflater.from(context), this, true)
        } else {
            inflateContentLayout()
            updateThumbnails()
        }
        // Freshly inflated views have no listeners yet, so this must run after every inflation.
        bindClickListeners()
    }

    private fun removeAppAt(index: Int) {
        // Removes the entry in place; the self-assignment on the next line exists only to trigger
        // the setter. For example, long-pressing slot 2 of [a, b, c] removes index 1, the layout
        // rebuilds with two icons, and onAppDeleted receives [a, c], which is the same mutable
        // list this view keeps.
        audioAppsPackages.removeAt(index)
        audioAppsPackages = audioAppsPackages
        onAppDeleted?.invoke(audioAppsPackages)
    }

    /**
     * For a size n from 1 to 3, slots 1 to n get app icons and slot n+1 shows a transparent
     * circle, except slot 4, which is never given that circle. The add button stays visible for
     * these sizes. At 4 or more, the add button is hidden and only the first four packages appear.
     * When getAppIcon returns null, the slot keeps whatever drawable it already had.
     */
    private fun updateThumbnails() {
        when (audioAppsPackages.size) {
            1 -> {
                contentBinding?.btnAdd?.container?.let { showView(it) }
                contentBinding?.btnIvAudioApp1?.let { showView(it) }
                audioAppsPackages[0].let { packageName ->
                    getAppIcon(packageName, context)?.let { icon ->
                        contentBinding?.btnIvAudioApp1?.setImageDrawable(icon)
                    }
                }
                contentBinding?.btnIvAudioApp2?.let { showView(it) }
                contentBinding?.btnIvAudioApp2?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.background_circle_transparent_white
                    )
                )
                // Slot 3 is made invisible but still gets the circle drawable, so it is ready when
                // the list grows to two.
                contentBinding?.btnIvAudioApp3?.let { makeInvisible(it) }
                contentBinding?.btnIvAudioApp3?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.background_circle_transparent_white
                    )
                )
                contentBinding?.btnIvAudioApp4?.let { makeInvisible(it) }
            }

            2 -> {
                contentBinding?.btnAdd?.container?.let { showView(it) }
                contentBinding?.btnIvAudioApp1?.let { showView(it) }
                audioAppsPackages[0].let { packageName ->
                    getAppIcon(packageName, context)?.let { icon ->
                        contentBinding?.btnIvAudioApp1?.setImageDrawable(icon)
                    }
                }
                contentBinding?.btnIvAudioApp2?.let { showView(it) }
                audioAppsPackages[1].let { packageName ->
                    getAppIcon(packageName, context)?.let { icon ->
                        contentBinding?.btnIvAudioApp2?.setImageDrawable(icon)
                    }
                }
                contentBinding?.btnIvAudioApp3?.let { showView(it) }
                contentBinding?.btnIvAudioApp3?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.background_circle_transparent_white
                    )
                )
                contentBinding?.btnIvAudioApp4?.let { makeInvisible(it) }
            }

            3 -> {
                contentBinding?.btnAdd?.container?.let { showView(it) }
                contentBinding?.btnIvAudioApp1?.let { showView(it) }
                audioAppsPackages[0].let { packageName ->
                    getAppIcon(packageName, context)?.let { icon ->
                        contentBinding?.btnIvAudioApp1?.setImageDrawable(icon)
                    }
                }
                contentBinding?.btnIvAudioApp2?.let { showView(it) }
                audioAppsPackages[1].let { packageName ->
                    getAppIcon(packageName, context)?.let { icon ->
                        contentBinding?.btnIvAudioApp2?.setImageDrawable(icon)
                    }
                }
                contentBinding?.btnIvAudioApp3?.let { showView(it) }
                audioAppsPackages[2].let { packageName ->
                    getAppIcon(packageName, context)?.let { icon ->
                        contentBinding?.btnIvAudioApp3?.setImageDrawable(icon)
                    }
                }
                contentBinding?.btnIvAudioApp4?.let { makeInvisible(it) }
            }

            else -> { // 4 or more
                contentBinding?.btnAdd?.container?.let { hideView(it) }
                contentBinding?.btnIvAudioApp1?.let { showView(it) }
                audioAppsPackages[0].let { packageName ->
                    getAppIcon(packageName, context)?.let { icon ->
                        contentBinding?.btnIvAudioApp1?.setImageDrawable(icon)
                    }
                }
                contentBinding?.btnIvAudioApp2?.let { showView(it) }
                audioAppsPackages[1].let { packageName ->
                    getAppIcon(packageName, context)?.let { icon ->
                        contentBinding?.btnIvAudioApp2?.setImageDrawable(icon)
                    }
                }
                contentBinding?.btnIvAudioApp3?.let { showView(it) }
                audioAppsPackages[2].let { packageName ->
                    getAppIcon(packageName, context)?.let { icon ->
                        contentBinding?.btnIvAudioApp3?.setImageDrawable(icon)
                    }
                }
                contentBinding?.btnIvAudioApp4?.let { showView(it) }
                audioAppsPackages[3].let { packageName ->
                    getAppIcon(packageName, context)?.let { icon ->
                        contentBinding?.btnIvAudioApp4?.setImageDrawable(icon)
                    }
                }
            }
        }
    }

    private fun bindClickListeners() {
        // In the empty state, tapping anywhere on that layout's root counts as the add action.
        emptyBinding?.rootLayout?.setOnClickListener { onAddClick?.invoke() }

        contentBinding?.btnAdd?.container?.setOnClickListener { onAddClick?.invoke() }

        contentBinding?.btnIvAudioApp1?.setOnClickListener {
            // Each size check makes taps on placeholder slots do nothing; with one app, slot 2
            // shows the circle, but size >= 2 is false.
            if (audioAppsPackages.size >= 1) {
                launchApp(audioAppsPackages[0], context) { value ->
                    if (value) {
                        // The index is read again when the callback runs, not when the tap
                        // happened.
                        onAppLaunched?.invoke(audioAppsPackages[0])
                    }
                }
            }
        }

        contentBinding?.btnIvAudioApp2?.setOnClickListener {
            if (audioAppsPackages.size >= 2) {
                launchApp(audioAppsPackages[1], context) { value ->
                    if (value) {
                        onAppLaunched?.invoke(audioAppsPackages[1])
                    }
                }
            }
        }

        contentBinding?.btnIvAudioApp3?.setOnClickListener {
            if (audioAppsPackages.size >= 3) {
                launchApp(audioAppsPackages[2], context) { value ->
                    if (value) {
                        onAppLaunched?.invoke(audioAppsPackages[2])
                    }
                }
            }
        }

        contentBinding?.btnIvAudioApp4?.setOnClickListener {
            if (audioAppsPackages.size >= 4) {
                launchApp(audioAppsPackages[3], context) { value ->
                    if (value) {
                        onAppLaunched?.invoke(audioAppsPackages[3])
                    }
                }
            }
        }

        // Returning true consumes the long press, so the regular click does not also fire and
        // launch the app that was just removed; empty slots consume the press too.
        contentBinding?.btnIvAudioApp1?.setOnLongClickListener {
            if (audioAppsPackages.size >= 1) {
                removeAppAt(0)
            }
            true
        }

        contentBinding?.btnIvAudioApp2?.setOnLongClickListener {
            if (audioAppsPackages.size >= 2) {
                removeAppAt(1)
            }
            true
        }

        contentBinding?.btnIvAudioApp3?.setOnLongClickListener {
            if (audioAppsPackages.size >= 3) {
                removeAppAt(2)
            }
            true
        }

        contentBinding?.btnIvAudioApp4?.setOnLongClickListener {
            if (audioAppsPackages.size >= 4) {
                removeAppAt(3)
            }
            true
        }
    }

    /**
     * This only stores the callback; it is used by the empty layout's root and by the add button
     * in the content layout.
     */
    fun setOnAddClickListener(onClick: () -> Unit) {
        onAddClick = onClick
    }

    fun setOnAppDeletedListener(onAppDeleted: (List<String>) -> Unit) {
        this.onAppDeleted = onAppDeleted
    }

    fun setOnAppLaunchedListener(onAppLaunched: (String) -> Unit) {
        this.onAppLaunched = onAppLaunched
    }
}
