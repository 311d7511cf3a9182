/*
 * Draws a stepped slider entirely by hand: onDraw skips SeekBar's own drawing and paints the
 * track, then a tick mark and a text label for each step, then the thumb, so later layers sit on
 * top. Tick spacing and the track both use a fixed 35-pixel left inset. Labels come from a
 * caller-supplied function or, without one, from the step number, optionally times 15.
 * Right-to-left layouts walk the steps from max down to 0 and mirror the track. onMeasure supplies
 * an 800-pixel by 80-dp fallback size when the parent does not fix one.
 */
package com.dravinor.settings.general.slider

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.dravinor.R

@SuppressLint("AppCompatCustomView")
class MLSeekBar(context: Context, attrs: AttributeSet) : SeekBar(context, attrs) {

        private val inset = 35f

        /**
         * This runs after the SeekBar constructor has applied the XML attributes, so these
         * drawables replace any tick, track or thumb set in the layout.
         */
        init {
            tickMark = ContextCompat.getDrawable(context, R.drawable.ic_line_blue)
            progressDrawable = ContextCompat.getDrawable(context, R.drawable.ml_seekbar)
            thumb = ContextCompat.getDrawable(context, R.drawable.ic_rectangle_111)
        }

        /**
         * Used only when no label function is set: false gives labels 1, 2, 3 and so on, true
         * gives 15, 30, 45 and so on.
         */
        var multiplyBy15: Boolean = false
        private var labelFunc: ((Int) -> String)? = null

        /**
         * A label function takes priority over multiplyBy15; invalidate makes the new labels show
         * on the next draw.
         */
        fun setLabelFunc(getLabel: (Int) -> String) {
            labelFunc = getLabel
            invalidate()
        }

        @TargetApi(Build.VERSION_CODES.N)
        private fun drawTicks(canvas: Canvas) {

            val tick = tickMark ?: return
            val max = max
            if (max <= 1) return

            val tickWidth = tick.intrinsicWidth
            val tickHeight = tick.intrinsicHeight
            val halfTickWidth = if (tickWidth >= 0) tickWidth / 2 else 1
            val halfTickHeight = if (tickHeight >= 0) tickHeight / 2 else 1
            tick.setBounds(-halfTickWidth, -halfTickHeight, halfTickWidth, halfTickHeight)
            // Despite its name, this is the pixel gap between steps: a width of 835 and max 4 give
            // (835 - 70) / 4 = 191.25.
            val count = (width - 2 * inset) / max

            val saveCount = canvas.save()
            // The origin moves to the inset and the vertical centre, so each tick is drawn centred
            // on its own step position.
            canvas.translate(inset, (height / 2).toFloat())


            // In RTL the values run from max down to 0 while x still advances rightward, so the
            // highest step lands at the left.
            with(createRange(if(layoutDirection != View.LAYOUT_DIRECTION_LTR) max else 0, if(layoutDirection != View.LAYOUT_DIRECTION_LTR) 0 else  max)) {
                var i = first
                val end = last
                val step = this.step
                if (step > 0 && i <= end || step < 0 && end <= i) {
                    while (true) {

                        // Draw only the inner ticks, then move down to draw the label
                        if (i > 0 && i < max) tick.draw(canvas)
                        // Labels sit 100 px below the tick line; the matching translate back keeps
                        // the next tick on the centre line.
                        canvas.translate(0.0f, 100.0f)
                        // Example: with max 4 and no label function, i = 2 gives "3", or "45" when
                        // multiplyBy15 is set.
                        val numberText =
                            if (labelFunc != null) labelFunc!!.invoke(i)
                            else if (!multiplyBy15) String.format("%d", i + 1)
                            else String.format("%d", (i + 1) * 15)
                        // Start drawing the text
                        drawLabel(canvas, numberText, i)

                        canvas.translate(0f, -100f)
                        canvas.translate(count.toFloat(), 0.0f)

                        // Handle Kotlin iteration end check
                        if (i != end) {
                            i += step
                        } else {
                            break
                        }
                    }
                }
            }

            canvas.restoreToCount(saveCount)
        }

        private fun drawLabel(canvas: Canvas, text: String, index: Int) {
            val textPaint = Paint().apply {
                isAntiAlias = true
                // The label whose step equals the current progress gets the highlight colour and
                // all others are white; index is the step value, so this also holds in RTL.
                if (index == progress) color = ContextCompat.getColor(context, R.color.bosch_button_read_message_focused_border)
                else color = Color.WHITE
                style = Paint.Style.FILL
                textSize = 35f
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText(text, 0f, 0f, textPaint)
        }

        private fun createRange(start: Int, endInclusive: Int): IntProgression {
            // The step sign follows the order of the bounds, so a descending range such as 4 to 0
            // yields 4, 3, 2, 1, 0 instead of an empty progression.
            val step = if (start > endInclusive) -1 else 1
            return IntProgression.fromClosedRange(start, endInclusive, step)
        }

        @TargetApi(Build.VERSION_CODES.N)
        fun drawProgressTrack(canvas: Canvas) {

            val track = progressDrawable
            val thumb = tickMark

            if (track != null) {
                val saveCount = canvas.save()
                // The track is mirrored around the view centre for RTL, and restoreToCount undoes
                // the flip before the ticks are drawn.
                if(layoutDirection != View.LAYOUT_DIRECTION_LTR) {
                    canvas.scale(-1.0f, 1.0f, width / 2.0f, height / 2.0f)
                }
                // The track fills the middle half of the height, from the inset to the width minus
                // the inset and twice the tick mark's current bounds width.
                track.bounds = Rect(
                    inset.toInt(),
                    height / 4,
                    width - (thumb.bounds.width() * 2 + inset.toInt()),
                    height * 3 / 4
                )
                track.draw(canvas)
                canvas.restoreToCount(saveCount)
            }
        }

        /**
         * The result is truncated to an int: 80 dp at density 2.75 gives 220 px.
         */
        fun dpToPx(context: Context, dp: Int): Int {
            val displayMetrics = context.resources.displayMetrics
            return (dp * displayMetrics.density).toInt()
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        fun drawThumb(canvas: Canvas) {
            val thumb = thumb
            if (thumb != null) {
                val saveCount = canvas.save()

                // At progress 0 the thumb is nudged 6 px right in LTR and 6 px left in RTL, and at
                // max the other way round.
                val left = if(layoutDirection != View.LAYOUT_DIRECTION_LTR) -1 else 1

                if(progress == 0) {
                    // The thumb's position along the track comes from the bounds SeekBar already
                    // gave it; this only adds padding, thumbOffset and the end nudge.
                    canvas.translate((paddingLeft - thumbOffset).toFloat() + (left * 6), paddingTop.toFloat())

                }
                else if(progress == max) {
                    canvas.translate((paddingLeft - thumbOffset).toFloat() + (left * -6), paddingTop.toFloat())
                }
                else{
                    canvas.translate((paddingLeft - thumbOffset).toFloat(), paddingTop.toFloat())
                }

                thumb.draw(canvas)
                canvas.restoreToCount(saveCount)
            }
        }

        override fun onDraw(canvas: Canvas) {
            drawProgressTrack(canvas)
            drawTicks(canvas)
            drawThumb(canvas)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            var widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            var heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val w: Int
            val h: Int
            val fallbackWidth = 800
            val fallbackHeight = dpToPx(context, 80)

            // Sort out the requested width of the widget
            when (widthMode) {
                // AT_MOST caps the fallback width at the space available: a 600 px limit gives 600
                // and a 1000 px limit gives 800.
                MeasureSpec.AT_MOST -> w = kotlin.math.min(fallbackWidth, widthSize)
                MeasureSpec.EXACTLY -> {
                    w = widthSize
                }
                else -> {
                    w = fallbackWidth
                }
            }

            // Sort out the requested height of the widget
            when (heightMode) {
                // Height follows the same rule, using 80 dp converted by dpToPx as the fallback.
                MeasureSpec.AT_MOST -> h = kotlin.math.min(fallbackHeight, heightSize)
                MeasureSpec.EXACTLY -> {
                    h = heightSize
                }
                else -> {
                    h = fallbackHeight
                }
            }
            setMeasuredDimension(w, h)
        }
    }
