// Stand-in for VerticalSeekBar (com.lukelorusso.verticalseekbar), which no registry serves: a plain
// view that keeps its maximum and progress; a vertical drag sets the progress (top = maxValue) and
// every change is reported to onProgressChangeListener.
package com.lukelorusso.verticalseekbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class VerticalSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var onProgressChangeListener: ((Int) -> Unit)? = null

    var maxValue: Int = 100
        set(value) {
            field = if (value > 0) value else 1
            if (progress > field) progress = field
        }

    var progress: Int = 0
        set(value) {
            val clamped = value.coerceIn(0, maxValue)
            if (clamped != field) {
                field = clamped
                onProgressChangeListener?.invoke(clamped)
                invalidate()
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || height <= 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val fraction = 1f - (event.y / height).coerceIn(0f, 1f)
                progress = Math.round(fraction * maxValue)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
