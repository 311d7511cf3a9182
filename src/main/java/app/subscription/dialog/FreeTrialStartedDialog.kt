/*
 * Shows a fixed-size dialog that cannot be cancelled and announces that a free trial has started,
 * with the subscription price written into its description. The layout is inflated in
 * onCreateView. onViewCreated then wires the single OK button to dismiss the dialog and fills in
 * the description. Both steps look up views through a per-instance cache that is emptied when the
 * view is destroyed. Whoever shows the dialog can register a callback that runs on each dismissal.
 */
package app.subscription.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.res.ViewIds
import com.dravinor.R
import com.dravinor.purchase.MLBillingManager
import extensions.setHeightPercent
import extensions.setWidthPercent

class FreeTrialStartedDialog : DialogFragment() {

    private val viewCache = mutableMapOf<Int, View>()

    private var dismissListener: (() -> Unit)? = null

    /**
     * Returns the cached view for the id, or else looks it up under the fragment's root view. Only
     * non-null results are cached. Returns null before the view exists or when the id is not in
     * the layout.
     */
    private fun findCachedView(viewId: Int): View? {
        val cached = viewCache[viewId]
        if (cached != null) return cached
        val root = view ?: return null
        val found = root.findViewById<View>(viewId)
        if (found != null) {
            viewCache[viewId] = found
        }
        return found
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ml_fragment_free_trial_started, container,false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches are ignored, so the OK button is the only way out.
        setCancelable(false)
        initEmptyState()
        bindButtons()
        bindTrialDescription()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared so that a later view hierarchy never gets views from the destroyed
        // one.
        viewCache.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog window is sized with the percentage extensions, 86 for width and 65 for
        // height.
        setWidthPercent(86)
        setHeightPercent(65)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.AppFullScreenDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    private fun initEmptyState() {
    }

    private fun bindButtons() {
        // The cast throws if the layout lacks this id, because findCachedView returns null in that
        // case.
        val closeButton = findCachedView(ViewIds.btnOk) as Button
        closeButton.setOnClickListener { v -> onCloseClick(v) }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    private fun bindTrialDescription() {
        val subsItem = MLBillingManager.getInstance().subscriptionItem
        val price = subsItem.getPrice()

        val descriptionView = findCachedView(ViewIds.tvDescription) as TextView
        val description = getString(R.string.free_trial_description)
        // The string resource is a format pattern that takes the price string as its argument.
        descriptionView.text = String.format(description, price)
    }

    companion object
}
