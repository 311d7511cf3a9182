/*
 * Presents the main subscription offer in a dialog that cannot be cancelled. It has a subscribe
 * button showing the current price, a promo code entry and a restore action. On view creation the
 * three controls are wired and the subscribe button text is filled with the price from the billing
 * singleton. A promo code is typed into a separate alert dialog and checked locally for emptiness,
 * allowed characters and network access. It is then handed to a registered listener, and the
 * caller reports the outcome back through onPromoCodeResult. All user messages go through the host
 * activity, which onCreate casts to BaseViewInterface.
 */
package app.subscription.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.ErrorLogger
import app.device.DeviceUtils
import app.log.Logger2
import app.purchase.BillingManager
import app.res.ViewIds
import app.ui.binding.PromoCodeDialogBinding
import com.dravinor.R
import com.dravinor.app.MLApp
import com.dravinor.purchase.MLBillingManager
import com.dravinor.refactoring.core.base.BaseView as BaseViewInterface
import extensions.setHeightPercent
import extensions.setWidthPercent

class SubscribeDialog : DialogFragment() {

    private val viewCache = mutableMapOf<Int, View>()

    private var dismissListener: (() -> Unit)? = null
    private var promoCodeListener: ((String) -> Unit)? = null
    /**
     * This property holds the host activity captured in onCreate. It shadows the fragment's
     * activity property inside the class, so getActivity() is called explicitly where the plain
     * activity is needed.
     */
    private lateinit var activity: BaseViewInterface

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
        val view = inflater.inflate(R.layout.ml_fragment_subscribe, container,false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        bindClickListeners()
        updateSubscribeButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setWidthPercent(86)
        setHeightPercent(90)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.AppFullScreenDialog)
        // The cast throws if the host is null or does not implement BaseViewInterface, so only
        // such activities can show this dialog.
        activity = getActivity() as BaseViewInterface
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    private fun bindClickListeners() {
        val subscribeBtn = findCachedView(ViewIds.btnSubscribe) as Button
        val promoCodeBtn = findCachedView(ViewIds.tvPromoCode) as TextView
        val restoreBtn = findCachedView(ViewIds.tvRestore) as TextView

        subscribeBtn.setOnClickListener { v -> onSubscribeClick(v) }
        promoCodeBtn.setOnClickListener { v -> onPromoClick(v) }
        restoreBtn.setOnClickListener { v -> onRestoreClick(v) }
    }

    private fun onSubscribeClick(v: View) {
        startPurchase()
    }

    private fun onPromoClick(v: View) {
        showPromoCodeDialog()
    }

    private fun onRestoreClick(v: View) {
        restorePurchases()
    }

    /**
     * Restore is handled by closing the whole app through the application singleton.
     */
    private fun restorePurchases() {
        MLApp.getInstance().closeApp()
    }

    private fun showPromoCodeDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(builder.context)
        inflater.inflate(R.layout.dialog_promo_code, null)

        // The binding's root is the view placed in the alert, so the etPromoCode field read later
        // belongs to this same instance.
        val binder = PromoCodeDialogBinding.inflate(inflater, null, false)
        val dialogView = binder.getRoot()

        builder.setView(dialogView)

        // Create alert dialog
        val alertD = builder.show()

        val canceledBtn = dialogView.findViewById<Button>(ViewIds.btnCancel)
        val submitBtn = dialogView.findViewById<Button>(ViewIds.btnSubmit)

        canceledBtn.setOnClickListener { v -> onPromoCancelClick(alertD, v) }
        submitBtn.setOnClickListener { v -> onPromoSubmitClick(binder, alertD, v) }
    }

    private fun onPromoCancelClick(alertDialog: AlertDialog, v: View) {
        alertDialog.dismiss()
    }

    private fun onPromoSubmitClick(binder: PromoCodeDialogBinding, alertDialog: AlertDialog, v: View) {
        validatePromoCode(binder, alertDialog)
    }

    private fun validatePromoCode(binder: PromoCodeDialogBinding, alertDialog: AlertDialog) {
        // The alert is dismissed before validating, so errors are shown by the host activity and
        // the user must reopen the dialog to try again.
        alertDialog.dismiss()
        val promoField = binder.etPromoCode
        val promoCode = promoField.text.trim()

        // Emptiness is checked first. The pattern must match the whole string and accepts only
        // ASCII letters and digits, so "AB12" passes while "AB-12" or "AB 12" gets the
        // special-character message.
        val errorMsg = when {
            promoCode.isEmpty() -> getString(R.string.please_enter_promo_code)
            !promoCode.matches(Regex("[a-zA-Z0-9]*")) -> getString(R.string.special_charactor_not_allowed)
            else -> ""
        }

        if (errorMsg.isNotEmpty()) {
            activity.showMessage(errorMsg)
            return
        }

        // Connectivity is checked only after the format checks pass. When offline, the user gets a
        // separate message and the listener is not called.
        if (!DeviceUtils.isNetworkConnected(alertDialog.context)) {
            activity.showMessage(getString(R.string.no_internet_connection))
            return
        }

        // The trimmed code is passed on. If no listener is registered, the submission goes
        // nowhere.
        promoCodeListener?.invoke(promoCode.toString())
    }

    /**
     * This follows the same flow as the expiring-trial dialog: a null launch result means billing
     * is not ready, and exceptions are logged, not thrown.
     */
    private fun startPurchase() {
        try {
            val subsItem = MLBillingManager.getInstance().subscriptionItem
            val result = BillingManager.getInstance(getActivity()).launchBillingFlow(subsItem.id)
            if (result == null) {
                activity.showMessage(getString(R.string.purchase_is_not_ready))
            }
        } catch (e: Exception) {
            ErrorLogger.logError("ML_IN_APP", e)
        }
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    fun setPromoCodeListener(listener: (String) -> Unit) {
        promoCodeListener = listener
    }

    /**
     * Must run while the view exists. Before onViewCreated or after onDestroyView, findCachedView
     * returns null and the cast throws.
     */
    fun updateSubscribeButton() {
        val price = getAllTimePrice()
        Logger2.debug("Referal link.. price is: $price")
        val subscribeButton = findCachedView(ViewIds.btnSubscribe) as Button
        subscribeButton.text = String.format(getString(R.string.subscribe_month), price)
    }

    fun getAllTimePrice(): String {
        val subsItem = MLBillingManager.getInstance().subscriptionItem
        val price = subsItem.getPrice()
        Logger2.debug("Referal link.. trial expired.. price is: $price")
        return price
    }

    /**
     * Only a failed result produces feedback; a successful one does nothing here.
     */
    fun onPromoCodeResult(isOk: Boolean) {
        if (!isOk) {
            val errorMessage = getString(R.string.promo_code_wrong_msg)
            activity.showMessage(errorMessage)
        }
    }

    companion object
}
