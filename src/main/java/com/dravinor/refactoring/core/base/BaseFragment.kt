/*
 * Base dialog fragment that creates its view model in onCreate through createViewModel and logs
 * the screen under the class's simple name. It then hands the model to the hosting BaseActivity,
 * and that activity observes it. Messages are shown through the host activity, and the view cache
 * is emptied when the view is destroyed.
 */
package com.dravinor.refactoring.core.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs.LoggerHub

abstract class BaseFragment<V : BaseViewModel> : DialogFragment(), BaseView {

    val viewCache = mutableMapOf<Int, View>()
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Null when the host is not a BaseActivity; then the view model hand-off and showMessage do
     * nothing.
     */
    private var activity: BaseActivity<*>? = null
    private var viewModel: V? = null

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*>) {
            activity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoggerHub.analyticsLogger.logScreen(this.javaClass.simpleName)
        viewModel = createViewModel()
        activity?.setViewModel(viewModel!!)
        activity?.observeViewModel()
    }

    abstract fun createViewModel(): V

    override fun onPause() {
        super.onPause()
        viewModel?.clearMessage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun showMessage(msg: String) {
        activity?.showMessage(msg)
    }
}
