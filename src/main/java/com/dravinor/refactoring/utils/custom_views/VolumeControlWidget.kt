/*
 * Shows a blurred volume panel with a 0 to 100 seek bar, an icon that follows the level and a
 * confirm button that reports the chosen value. show() starts a polling timer, wires the controls,
 * makes the view visible and pushes the stored volume into the seek bar. hide() stops the timer,
 * lets the parent intercept touches again and makes the view invisible. Callers pass the starting
 * level through setData() and call onUserInteraction() on touches to keep the panel open, since
 * five idle seconds hide it.
 */
package com.dravinor.refactoring.utils.custom_views

import android.app.Activity
import android.os.CountDownTimer
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravinor.R
import app.ui.binding.VolumeControlBinding
import extensions.makeInvisible
import extensions.showView
import eightbitlab.com.blurview.RenderScriptBlur

class VolumeControlWidget(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this layout at construction, so the child views exist before show()
     * wires them.
     */
    private var binding: VolumeControlBinding? = VolumeControlBinding.inflate(LayoutInflater.from(context), this@VolumeControlWidget, true)
    private lateinit var hideTimer: CountDownTimer

    private var lastInteractionTime: Long = System.currentTimeMillis()
    private val hideDelayMillis: Long = 5000 // 5 seconds

    private var onVolumeChangeListener: ((Int) -> Unit)? = null
    private var volume: Int = 0
    private var volumeIconRes: Int = R.drawable.ic_volume_empty

    private fun blurBackground() {
        binding?.let { currentBinding ->
            val rootView = (context as Activity).window.decorView
            val contentView = rootView.findViewById<ViewGroup>(android.R.id.content)
            val windowBackground = contentView.background
            // Blurs the activity's content view behind the container and clears each frame with
            // the window background; the cast needs the widget to be built with an Activity
            // context.
            currentBinding.container.setupWith(contentView, RenderScriptBlur(context)).setFrameClearDrawable(windowBackground)
                .setBlurRadius(10f)
        }
    }

    private fun startHideTimer() {
        resetInteractionTime()
        // Counts down from Long.MAX_VALUE, so it does not finish on its own; each 500 ms tick
        // checks the idle time instead, and onFinish stays empty.
        hideTimer = object : CountDownTimer(Long.MAX_VALUE, 500) {
            override fun onTick(millisUntilFinished: Long) {
                if (System.currentTimeMillis() - lastInteractionTime > hideDelayMillis)
                {
                    cancel()
                    hide()
                }
            }

            override fun onFinish() {
            }
        }
        hideTimer.start()
    }

    private fun initUI() {
        // Keeps the parent from taking touches while the slider is dragged; hide() releases this.
        parent.requestDisallowInterceptTouchEvent(true)
        blurBackground()
        binding?.sbVolume?.maxValue = 100
        // Dragging passes false, so the seek bar is not written back with the value it just
        // reported.
        binding?.sbVolume?.onProgressChangeListener = { progress ->
            volume = progress
            updateVolumeIcon(false)
        }
        binding?.btSetVolume?.setOnClickListener {
            // Reports the seek bar's current progress rather than the volume field, then hides the
            // panel.
            binding?.sbVolume?.let { seekBar -> onVolumeChangeListener?.invoke(seekBar.progress) }
            hide()
        }
    }

    /**
     * Resets the last interaction timestamp.
     */
    private fun resetInteractionTime() {
        lastInteractionTime = System.currentTimeMillis()
    }

    fun setOnVolumeChangeListener(listener: (Int) -> Unit) {
        onVolumeChangeListener = listener
    }

    fun setData(volumeValue: Int) {
        volume = volumeValue
        updateVolumeIcon(true)
    }

    fun hide() {
        hideTimer.cancel()
        parent.requestDisallowInterceptTouchEvent(false)
        makeInvisible(this)
    }

    fun show() {
        startHideTimer()
        initUI()
        showView(this)
        updateVolumeIcon(true)
    }

    /**
     * Call this method whenever the user interacts with the widget.
     */
    fun onUserInteraction() {
        resetInteractionTime()
    }

    private fun updateVolumeIcon(isSeekReset: Boolean) {
        // For example, 0 gives the empty icon, 30 the medium one, and 50 or more the high one.
        volumeIconRes = when {
            volume == 0 -> R.drawable.ic_volume_empty
            volume < 50 -> R.drawable.ic_volume_medium
            else -> R.drawable.ic_volume_high
        }
        updateSeekBar(isSeekReset)
    }

    private fun updateSeekBar(isSeekReset: Boolean) {
        // Only calls from setData() and show() pass true and push volume into the seek bar.
        if(isSeekReset)
            binding?.sbVolume?.progress = volume
        binding?.ivVolume?.setImageResource(volumeIconRes)
    }
}
