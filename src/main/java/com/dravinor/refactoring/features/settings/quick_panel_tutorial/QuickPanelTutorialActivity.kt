/*
 * Shows the quick panel tutorial layout and finishes the activity when the skip button is pressed,
 * ending the tutorial without changing any other state.
 */
package com.dravinor.refactoring.features.settings.quick_panel_tutorial

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.dravinor.refactoring.core.base.BaseActivity
import app.ui.binding.QuickPanelTutorialBinding

class QuickPanelTutorialActivity : BaseActivity<QuickPanelTutorialViewModel>() {

    /**
     * The base class gets this same instance through createViewModel, so both sides share one view
     * model.
     */
    private val vm: QuickPanelTutorialViewModel by viewModels { viewModelFactory }

    private val binder: QuickPanelTutorialBinding by lazy {
        QuickPanelTutorialBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binder here runs the lazy inflate, so the binding exists before the skip
        // listener is attached.
        setContentView(binder.root)

        binder.btnSkip.setOnClickListener { onCloseClicked(it) }
    }

    override fun createViewModel(): QuickPanelTutorialViewModel {
        return vm
    }

    private fun onCloseClicked(view: View){
        finish()
    }
}
