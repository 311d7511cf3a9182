package com.dravinor.tutorial_library

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.BubbleShowCaseBuilder
import com.dravinor.R

/**
 * One tutorial bubble over a dimmed screen, next to its target view: the text, a skip button that
 * ends the tutorial, a next button (unless hidden) that moves to the next step, and an optional
 * action button that ends the tutorial.
 */
class BubbleShowCase(private val builder: BubbleShowCaseBuilder) {

    /**
     * The side of the bubble its arrow is on: TOP puts the bubble below the target, BOTTOM above.
     */
    enum class ArrowPosition { TOP, BOTTOM, LEFT, RIGHT }

    private var overlay: FrameLayout? = null

    fun show() {
        val activity = builder.activity
        val root = activity.window.decorView as ViewGroup
        builder.listener?.onOpened(this)

        val dim = FrameLayout(activity)
        dim.setBackgroundColor(Color.argb(160, 0, 0, 0))
        dim.isClickable = true

        val bubble = LinearLayout(activity)
        bubble.orientation = LinearLayout.VERTICAL
        bubble.setBackgroundColor(Color.WHITE)
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        bubble.setPadding(padding, padding, padding, padding)

        val message = TextView(activity)
        message.text = builder.text
        message.setTextColor(Color.BLACK)
        bubble.addView(message)

        val buttons = LinearLayout(activity)
        buttons.orientation = LinearLayout.HORIZONTAL
        buttons.gravity = Gravity.END
        buttons.addView(Button(activity).apply {
            setText(R.string.skip)
            setOnClickListener {
                builder.listener?.onSkipped(this@BubbleShowCase)
                dismiss()
                builder.finishListener?.onFinish()
            }
        })
        if (!builder.hideNext) {
            buttons.addView(Button(activity).apply {
                setText(R.string.next)
                setOnClickListener {
                    builder.listener?.onClosed(this@BubbleShowCase)
                    dismiss()
                    builder.dismissListener?.onDismiss()
                }
            })
        }
        builder.buttonText?.let { label ->
            buttons.addView(Button(activity).apply {
                text = label
                setOnClickListener {
                    builder.listener?.onClosed(this@BubbleShowCase)
                    dismiss()
                    builder.finishListener?.onFinish()
                }
            })
        }
        bubble.addView(buttons)

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        placeNextToTarget(params, root)
        dim.addView(bubble, params)
        root.addView(dim, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = dim
        builder.listener?.onShown(this)
    }

    /**
     * Below the target when the arrow is on top (or, without an arrow side, when the target is in
     * the upper half), above it otherwise; centred when there is no target.
     */
    private fun placeNextToTarget(params: FrameLayout.LayoutParams, root: ViewGroup) {
        val target = builder.target
        if (target == null || target.height == 0) {
            params.gravity = Gravity.CENTER
            return
        }
        val location = IntArray(2)
        target.getLocationInWindow(location)
        val below = when (builder.arrowPosition) {
            ArrowPosition.TOP -> true
            ArrowPosition.BOTTOM -> false
            else -> location[1] + target.height / 2 < root.height / 2
        }
        if (below) {
            params.gravity = Gravity.TOP
            params.topMargin = location[1] + target.height
        } else {
            params.gravity = Gravity.BOTTOM
            params.bottomMargin = root.height - location[1]
        }
    }

    fun dismiss() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
