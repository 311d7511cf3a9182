/*
 * Builds the screen's view model in onCreate and hands it to the hosting activity, if that
 * activity is a BaseActivity, so the activity can observe it. Messages and back requests also go
 * through that activity. onAttach stores the host before onCreate runs. onPause clears the view
 * model's message, and onDestroyView empties the view cache.
 */
package com.dravinor.refactoring.core.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub
import javax.inject.Inject
import ui.BaseFragment

abstract class ViewModelFragment<V : BaseViewModel>: BaseFragment(), BaseView {
    /**
     * Cache of views keyed by Int; clearViews empties it in onDestroyView, so cached views do not
     * outlive the fragment's view.
     */
    @JvmField
    val viewCache = mutableMapOf<Int, View?>()
    private var hostActivity: BaseActivity<*>? = null
    private var viewModel: V? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    abstract fun createViewModel(): V
    open fun clearViews() {
        viewCache.clear()
    }
    open fun requestActivityBack(): Unit? = hostActivity?.exitApp()
    override fun showMessage(msg: String) {
        hostActivity?.showMessage(msg)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a BaseActivity host is kept; with any other host, hostActivity stays null and
        // messages, back requests and the view-model handoff do nothing.
        if (context is BaseActivity<*>) {
            this.hostActivity = context
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoggerHub.analyticsLogger.logScreen(this.javaClass.simpleName)
        // onAttach has already run, so a qualifying host is set here; it gets the view model and
        // then starts observing it.
        val viewModel = createViewModel()
        this.viewModel = viewModel
        hostActivity?.setViewModel(viewModel)
        hostActivity?.observeViewModel()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onPause() {
        super.onPause()
        viewModel?.clearMessage()
    }
}
