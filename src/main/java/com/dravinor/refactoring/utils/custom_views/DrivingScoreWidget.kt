/*
 * Draws a score badge whose outer and content background images are tinted with stored colors and
 * whose two text views show a label and a value. Colors and texts are first read from XML
 * attributes. They can then be replaced through setBackgroundColor, setContentBackgroundColor or
 * setScore, and each of these ends by calling updateViews to push the stored state to the views.
 * The view's own background is always forced transparent, and its color survives only as a tint on
 * backgroundImage.
 */
package com.dravinor.refactoring.utils.custom_views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dravinor.R
import com.dravinor.services.drive.telematics.dortelor.MLDortelorScoreSet
import app.ui.binding.DrivingScoreWidgetBinding
import app.data.model.DrivingScoreData

class DrivingScoreWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Inflated on first access, which is the first updateViews call made from init.
     */
    val binding by lazy {
        DrivingScoreWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    }
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Obtained lazily and recycled in readAttributes, so it can be read only during that single
     * call.
     */
    val attr by lazy {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DrivingScoreWidget
        )
    }

    private var backgroundColor = 0
    private var contentBackgroundColor = 0
    private var scoreLabel: String = ""
    private var scoreValue: String = ""

    init {
        // Must run before updateViews, which replaces the XML background with transparent and
        // would lose its color.
        readAttributes()

        updateViews()
    }

    // ===============================
    // Utils
    // ===============================

    private fun chooseScoreSet(drivingScoreData: DrivingScoreData): MLDortelorScoreSet? {
        // The week set wins only when it is non-null and non-empty; a null week set gives null ==
        // false, which is false. Otherwise the all-time set is returned, and it may itself be
        // null.
        return when {
            drivingScoreData.weekDrivingScore?.isEmpty() == false -> {
                drivingScoreData.weekDrivingScore
            }
            else -> {
                drivingScoreData.allTimeDrivingScore
            }
        }
    }

    // ================================
    // Styles
    // ================================

    private fun updateViews() {
        super.setBackgroundColor(Color.TRANSPARENT)
        binding.backgroundImage.setColorFilter(backgroundColor)
        binding.contentBackgroundImage.setColorFilter(contentBackgroundColor)

        // An empty label or value hides its text view with GONE instead of showing a blank gap.
        if (scoreLabel.isEmpty()) {
            binding.leftText.visibility = View.GONE
        } else {
            binding.leftText.visibility = View.VISIBLE
            binding.leftText.text = scoreLabel
        }

        if (scoreValue.isEmpty()) {
            binding.rightText.visibility = View.GONE
        } else {
            binding.rightText.visibility = View.VISIBLE
            binding.rightText.text = scoreValue
        }
    }

    /**
     * Reads the background color and the styleable attributes: content background color, score label and value.
     */
    fun readAttributes() {
        // Only a plain color background is picked up; any other drawable type leaves
        // backgroundColor at 0.
        if (background is ColorDrawable) {
            backgroundColor = (background as ColorDrawable).color
        }
        // styleable indices: 0 - content background color, 1 - score label, 2 - score value
        contentBackgroundColor = attr.getColor(0, 0)
        scoreLabel = attr.getText(1)?.toString() ?: ""
        scoreValue = attr.getText(2)?.toString() ?: ""
        attr.recycle()
    }

    override fun setBackgroundColor(color: Int) {
        // The view itself stays transparent; the requested color is kept and applied as a tint on
        // backgroundImage instead.
        super.setBackgroundColor(Color.TRANSPARENT)
        backgroundColor = color
        updateViews()
    }

    /**
     * Specifies background color for content area.
     */
    fun setContentBackgroundColor(color: Int) {
        contentBackgroundColor = color
        updateViews()
    }

    /**
     * Specifies current driving score.
     */
    fun setScore(drivingScoreData: DrivingScoreData) {
        contentBackgroundColor = ContextCompat.getColor(context, R.color.backgroundDarkBlue)
        if (drivingScoreData.isDrivingScorePurchased == false) {
            scoreLabel = context.getString(R.string.unlock_driving_score)
            scoreValue = "0.0"
            backgroundColor = ContextCompat.getColor(context, R.color.telematics_score_good)
        }

        if (drivingScoreData.isDrivingScoreAvailable == true) {
            val mlScores = chooseScoreSet(drivingScoreData)
            scoreLabel = context.getString(R.string.driving_score)
            // When no score set is chosen, value and background color keep whatever they held
            // earlier in this call or before it.
            mlScores?.let {
                scoreValue = it.overallScore.formattedValue
                backgroundColor = it.overallScore.color
            }
        } else {
            scoreLabel = context.getString(R.string.driving_score)
            scoreValue = "0.0"
            backgroundColor = ContextCompat.getColor(context, R.color.telematics_score_good)
        }
        updateViews()
    }
}
