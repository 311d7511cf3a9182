package com.dravinor.refactoring.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BottomNavigationBinding
import com.dravinor.R
import extensions.makeInvisible
import extensions.performHaptic
import extensions.showView

/**
 * Bottom bar with announce and read-all tabs plus a drive mode button. While paused, the tabs are
 * dimmed, both underlines are hidden and tab clicks are detached.
 */
class BottomNavigationWidget(
	context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

	// View Bindings
	private lateinit var binding: BottomNavigationBinding

	// Event Handling
	private var onReadAllClickListener: (() -> Unit)? = null
	private var onAnnounceClickListener: (() -> Unit)? = null
	private var onDriveModeClickListener: ((Boolean) -> Unit)? = null

	// States
	private var paused: Boolean = false
	private var announceSelected: Boolean = false

	init {
		binding = BottomNavigationBinding.inflate(
			LayoutInflater.from(context), this, true
		)
		// Runs after inflation because findViewById needs the inflated child views.
		setClickListeners()
	}

	/**
	 * Only the tabs are detached. btnDriveMode keeps its listener so the user can still leave the
	 * paused state.
	 */
	private fun clearClickListeners() {
		findViewById<View>(R.id.ivTabAnnounce).setOnClickListener(null)
		findViewById<View>(R.id.ivTabReadAll).setOnClickListener(null)
	}

	private fun updatePausedState() {
		if (paused) {
			binding.btnDriveMode.setImageResource(R.drawable.voice_icon_pressed_inactive)
			binding.ivBackground.setImageResource(R.drawable.background_bottom_navigation_off)
			binding.ivReadAll.alpha = 0.5F
			binding.ivAnnounce.alpha = 0.5F
			binding.tvReadAll.alpha = 0.5F
			binding.tvAnnounce.alpha = 0.5F
			binding.vAnnounceUnderline.makeInvisible()
			binding.vReadAllUnderline.makeInvisible()
		} else {
			binding.btnDriveMode.setImageResource(R.drawable.voice_icon_pressed)
			binding.ivBackground.setImageResource(R.drawable.background_bottom_navigation)
			binding.ivReadAll.alpha = 1F
			binding.ivAnnounce.alpha = 1F
			binding.tvReadAll.alpha = 1F
			binding.tvAnnounce.alpha = 1F
			// Only the selected tab's underline comes back. The other one is still invisible from
			// the paused branch.
			if (announceSelected) binding.vAnnounceUnderline.showView()
			else binding.vReadAllUnderline.showView()
		}
	}

	private fun setClickListeners() {
		findViewById<View>(R.id.ivTabAnnounce).setOnClickListener {
			setAnnounceSelect(true)
			onAnnounceClickListener?.invoke()
		}

		findViewById<View>(R.id.ivTabReadAll).setOnClickListener {
			setAnnounceSelect(false)
			onReadAllClickListener?.invoke()
		}

		findViewById<ImageView>(R.id.btnDriveMode).setOnClickListener {
			// State flips before the callback, so the listener receives the new paused value.
			setPaused(!paused)
			onDriveModeClickListener?.invoke(paused)
			performHaptic()
		}
	}

	/**
	 * setUnderline Method
	 *
	 * Sets Underline visibility
	 * @param announceSelected is the announce tab selected or not.
	 */
	private fun setUnderline(announceSelected: Boolean) {
		if (announceSelected) {
			binding.vReadAllUnderline.makeInvisible()
			binding.vAnnounceUnderline.showView()
		} else {
			binding.vReadAllUnderline.showView()
			binding.vAnnounceUnderline.makeInvisible()
		}
	}

	/**
	 * setAnnounceSelect Method
	 *
	 * Sets the state of selected tab and updates underline visibility
	 * @param selected selected tab
	 */
	fun setAnnounceSelect(selected: Boolean) {
		// While paused, selection changes are ignored and the previous tab stays selected for when
		// it resumes.
		if (!paused) {
			announceSelected = selected
			setUnderline(announceSelected)
		}
	}

	/**
	 * setOnAnnounceClickListener Method
	 *
	 * Sets event handler for announce tab click.
	 * @param onClick event handler.
	 */
	fun setOnAnnounceClickListener(onClick: () -> Unit) {
		onAnnounceClickListener = onClick
	}

	/**
	 * setOnDriveModeClickListener Method
	 *
	 * Sets event handler for drive mode click.
	 * @param onClick event handler.
	 */
	fun setOnDriveModeClickListener(onClick: (Boolean) -> Unit) {
		onDriveModeClickListener = onClick
	}

	/**
	 * setOnReadAllClickListener Method
	 *
	 * Sets event handler for read all tab click.
	 * @param onClick event handler.
	 */
	fun setOnReadAllClickListener(onClick: () -> Unit) {
		onReadAllClickListener = onClick
	}

	/**
	 * setPaused Method
	 *
	 * Sets paused state and updates views.
	 * @param paused whether paused or not.
	 */
	fun setPaused(paused: Boolean) {
		this.paused = paused
		updatePausedState() //should be called after paused set.
		// Re-attaching replaces the existing listeners, so calling this twice with false does not
		// stack handlers.
		if (this.paused) clearClickListeners()
		else setClickListeners()
	}
}
