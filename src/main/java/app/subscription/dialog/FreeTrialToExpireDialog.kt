/*
 * Shows a dialog that cannot be cancelled, warns that a free trial is about to expire, and offers
 * subscribe and close buttons. When the view is created, it reads the remaining trial seconds from
 * app settings and the price from the billing singleton. It rounds the seconds up to whole days
 * for the description and puts the price into the subscribe button text. Tapping subscribe asks
 * the billing manager to launch the purchase flow for the subscription item. A null result shows a
 * not-ready message through the host activity, and exceptions are logged, not thrown. Views come
 * from a per-instance cache, and an optional callback runs on each dismissal.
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
import app.core.ErrorLogger
import app.log.Logger2
import app.purchase.BillingManager
import app.res.ViewIds
import app.database.AppSettings
import com.dravinor.R
import com.dravinor.purchase.MLBillingManager
import com.dravinor.refactoring.core.base.BaseView as BaseViewInterface
import extensions.setHeightPercent
import extensions.setWidthPercent
import kotlin.math.ceil

class FreeTrialToExpireDialog : DialogFragment() {

    private val viewCache = mutableMapOf<Int, View>()

    private var dismissListener: (() -> Unit)? = null
    /**
     * Assigned in bindTrialData during onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trialData: FreeTrialInProgressData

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
        val view = inflater.inflate(R.layout.ml_fragment_free_trial_to_expire, container,false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        initEmptyState()
        bindButtons()
        bindTrialData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setWidthPercent(86)
        // The window is sized at 86 and 49 percent through the extensions, so this dialog is
        // shorter than the trial-started one.
        setHeightPercent(49)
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
        val subscribeButton = findCachedView(ViewIds.btnSubscribe) as Button
        val closeButton = findCachedView(ViewIds.btnClose) as Button

        subscribeButton.setOnClickListener { v -> onSubscribeClick(v) }
        closeButton.setOnClickListener { v -> onCloseClick(v) }
    }

    private fun onSubscribeClick(v: View) {
        checkPurchaseAvailability()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    /**
     * Any Exception from the billing calls or from the activity cast is caught and logged under
     * the tag, so it does not leave this method.
     */
    private fun checkPurchaseAvailability() {
        try {
            val subsItem = MLBillingManager.getInstance().subscriptionItem
            val result = BillingManager.getInstance(activity).launchBillingFlow(subsItem.id)
            // A null result from launchBillingFlow is treated as billing not being ready yet. The
            // host activity must implement BaseViewInterface; otherwise the cast throws and the
            // catch logs it.
            if (result == null) {
                val baseView = activity as BaseViewInterface
                baseView.showMessage(getString(R.string.purchase_is_not_ready))
            }
        } catch (e: Exception) {
            ErrorLogger.logError("ML_IN_APP", e)
        }
    }

    private fun bindTrialData() {
        val data = getFreeTrialInProgressData()
        trialData = data

        // Partial days round up. For example, 90000 seconds is about 1.04 days and shows as 2.
        // Exactly 86400 shows as 1, and 0 shows as 0.
        val daysLeft = ceil(data.secondsLeft.toDouble() / (24.0 * 60.0 * 60.0)).toInt()
        val price = data.price

        val descriptionView = findCachedView(ViewIds.tvDescription) as TextView
        val description = getString(R.string.free_trial_to_expire_description)
        // The description pattern takes the whole-day count as an integer argument.
        descriptionView.text = String.format(description, daysLeft)

        val subscribeButton = findCachedView(ViewIds.btnSubscribe) as Button
        val buttonText = getString(R.string.subscribe_month)
        // The button pattern takes the price string, the same resource that SubscribeDialog
        // formats.
        subscribeButton.text = String.format(buttonText, price)
    }

    /**
     * Builds a new snapshot on each call from the stored trial seconds and the current
     * subscription price; nothing is cached here.
     */
    fun getFreeTrialInProgressData(): FreeTrialInProgressData {
        val subSerVice = AppSettings.getInstance()
        val trialTimeLeft = subSerVice.getTrialLeftSeconds()
        val subsItem = MLBillingManager.getInstance().subscriptionItem
        val price = subsItem.getPrice()
        Logger2.debug("Referal link.. trial in progress.. price is: $price")
        return FreeTrialInProgressData(
            secondsLeft = trialTimeLeft,
            price = price
        )
    }

    companion object
}
