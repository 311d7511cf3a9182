/*
 * Shows a full-screen dialog that cannot be cancelled and whose layout is inflated in
 * onCreateView. onViewCreated colors two description texts and wires the close button to dismiss.
 * A view cache stores findViewById results for the current view and is cleared in onDestroyView,
 * so a recreated view is looked up afresh. On dismissal the superclass runs first, then the
 * optional callback stored through setDismissCallback.
 */
package app.ui.notes

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.res.ViewIds
import com.dravinor.R

/** Full-screen important note dialog. */
class ImportantNoteDialog : DialogFragment() {

    companion object

    private var dismissCallback: (() -> Unit)? = null
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Java callers see this setter as onDismiss; it takes a function, not a DialogInterface, so it
     * does not clash with the override below.
     */
    @JvmName("onDismiss")
    fun setDismissCallback(dismiss: () -> Unit) {
        dismissCallback = dismiss
    }

    /**
     * If the view is missing or has no such id, the non-local return yields null before getOrPut
     * stores anything, so a later call tries the lookup again.
     */
    fun findViewCached(id: Int): View? =
        viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }

    fun clearViewCache() = viewCache.clear()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppFullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ml_dialog_important_note_info, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps are ignored, so the close button is the way out.
        isCancelable = false
        styleDescriptions()
        (findViewCached(ViewIds.closeButton) as Button).setOnClickListener {
            dismiss()
        }
    }

    /**
     * For each pair, the grey string is found inside the full text. The part before it is set in
     * white and the grey string is appended in colorGrey, for example "Run X" with grey "X" gives
     * white "Run " plus grey "X". Any text after the grey string is dropped, and a miss leaves the
     * layout text.
     */
    private fun styleDescriptions() {
        run {
            val text = getString(R.string.app_running_in_background_desc)
            val grey = getString(R.string.app_running_in_background_grey_desc)
            val idx = text.indexOf(grey)
            if (idx != -1) {
                val white: Spannable = SpannableString(text.substring(0, idx))
                white.setSpan(ForegroundColorSpan(Color.WHITE), 0, white.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (findViewCached(ViewIds.appRunningInBackgroundDesc) as TextView).text = white
                val greySpan: Spannable = SpannableString(grey)
                greySpan.setSpan(ForegroundColorSpan(requireContext().getColor(R.color.colorGrey)), 0, greySpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (findViewCached(ViewIds.appRunningInBackgroundDesc) as TextView).append(greySpan)
            }
        }
        // Same steps as above for the media volume text.
        run {
            val text = getString(R.string.media_volume_desc)
            val grey = getString(R.string.media_volume_grey_desc)
            val idx = text.indexOf(grey)
            if (idx != -1) {
                val white: Spannable = SpannableString(text.substring(0, idx))
                white.setSpan(ForegroundColorSpan(Color.WHITE), 0, white.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (findViewCached(ViewIds.mediaVolumeDesc) as TextView).text = white
                val greySpan: Spannable = SpannableString(grey)
                greySpan.setSpan(ForegroundColorSpan(requireContext().getColor(R.color.colorGrey)), 0, greySpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (findViewCached(ViewIds.mediaVolumeDesc) as TextView).append(greySpan)
            }
        }
    }
}
