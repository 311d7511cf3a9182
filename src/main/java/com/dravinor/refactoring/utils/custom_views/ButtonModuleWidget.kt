package com.dravinor.refactoring.utils.custom_views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.device.DeviceUtils
import app.ui.binding.ButtonModuleBinding
import com.dravinor.R
import extensions.performHaptic

/**
 * Button with a label, start and end icons, and optional counters. Setting either counter replaces
 * the label text.
 */
class ButtonModuleWidget(
	context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

	// States
	var calendarCount = 0
		set(value) {
			// The view is updated before the field is stored.
			setCalendarCountView(value)
			field = value
		}

	var readMyMessagesCount = 0
		set(value) {
			setReadMessagesCountView(value)
			field = value
		}

	// View bindings
	val binding: ButtonModuleBinding by lazy {
		ButtonModuleBinding.inflate(LayoutInflater.from(context), this, true)
	}

	// Attribute Icons
	private var startIcon: Drawable? = null
	private var endIcon: Drawable? = null

	// Attributes
	val attr: TypedArray by lazy {
		// This is recycled at the end of readAttributes and must not be accessed afterwards.
		context.obtainStyledAttributes(attrs, R.styleable.ButtonModuleWidget)
	}
	private var label: String = ""
	private var centerText: Boolean = false

	// Event handler
	private var onClickListener: (() -> Unit)? = null

	init {
		// Must run before renderViews, which reads label, icons and centerText.
		readAttributes()
		renderViews()
	}

	private fun renderViews() {
		binding.apply {
			textLabel.text = label
			if (centerText) {
				textLabel.textAlignment = TEXT_ALIGNMENT_CENTER
				// Copies the current constraints, pins tvText's start to the parent start with a 0
				// margin, and applies them back.
				ConstraintSet().apply {
					clone(rootLayout)
					connect(
						R.id.tvText,
						ConstraintSet.START,
						ConstraintSet.PARENT_ID,
						ConstraintSet.START,
						0
					)
				}.applyTo(rootLayout)
			}
			backgroundImage.setImageDrawable(endIcon)
			iconImage.setImageDrawable(startIcon)
			rootLayout.setOnClickListener {
				onClickListener?.invoke()
				performHaptic()
			}
		}
	}

	/**
	 * setCalendarCountView Method
	 *
	 * Sets calendar event counter
	 * @param count event count
	 */
	private fun setCalendarCountView(count: Int) {
		// Counts above 99 are capped in the text, for example 150 shows "99+" and 42 shows "42".
		val countText = if (count > 99) "99+" else "$count"
		binding.textLabel.text = String.format(
			context.getString(R.string.unread_calendar_events_count_new), countText
		)
	}

	/**
	 * setReadMessagesCountView Method
	 *
	 * Sets message count
	 * @param count message count
	 */
	private fun setReadMessagesCountView(count: Int) {
		val countText = if (count > 99) "99+" else "$count"
		binding.textLabel.text =
			String.format(context.getString(R.string.unread_messages_count_new), countText)
	}

	/**
	 * readAttributes Method
	 *
	 * Reads Xml attributes of style R.styleable.ButtonModuleWidget by index.
	 */
	fun readAttributes() {
		// Indices follow the attribute order in R.styleable.ButtonModuleWidget. Index 0 is the end
		// icon, 1 the start icon, 2 the label resource and 3 the center flag.
		startIcon = attr.getDrawable(1)
		endIcon = attr.getDrawable(0)
		DeviceUtils.getLokaliseString(
			attr.getResourceId(2, 0)
		).also { label = it }
		centerText = attr.getBoolean(3, false)
		attr.recycle()
	}

	/**
	 * setOnClickListener Method
	 *
	 * Sets event handler for the button
	 * @param onClick event handler
	 */
	fun setOnClickListener(onClick: () -> Unit) {
		onClickListener = onClick
	}
}
