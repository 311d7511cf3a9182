/*
 * Shows setup progress text built from a current and a total step count, plus a complete-setup
 * button. The layout is inflated into this view the first time binding is read, which happens
 * during init.
 */
package com.dravinor.refactoring.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import com.dravinor.R
import app.ui.binding.SetupWidgetBinding

class MLSetupWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private var onCompleteClickListener: ((View) -> Unit)? = null

    private var totalSteps = 0
    private var currentStep = 0

    val viewCache = mutableMapOf<Int, View>()
    val binding by lazy { SetupWidgetBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        setupViews()
        // Before any call to setStepProgress both counts are 0, so the text starts formatted with
        // 0 and 0.
        updateStepText()
    }

    private fun setupViews() {}
    private fun updateStepText() {
        binding.tvCurrentSetupStep.text =
            String.format(context.getString(R.string.left_setup_step), currentStep, totalSteps)
    }

    /**
     * For example, setStepProgress(2, 5) stores both values and reformats the text with 2 then 5
     * as the string's arguments.
     */
    fun setStepProgress(currentStep: Int, totalSteps: Int) {
        this.currentStep = currentStep
        this.totalSteps = totalSteps
        updateStepText()
    }

    fun setOnCompleteSetupClickListener(onClick: (View) -> Unit) {
        onCompleteClickListener = onClick
        // Wraps the Kotlin lambda in a View.OnClickListener; a later call replaces the earlier
        // listener on the button.
        binding.btnCompleteSetup.setOnClickListener(
            onCompleteClickListener?.let { listener -> View.OnClickListener { view -> listener(view) } }
        )
    }
}
