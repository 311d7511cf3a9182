package extensions

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Turns a phrase inside a text view into a link that opens a web address. Links set earlier on the
 * same view are kept, so several phrases of one text can each get their own link.
 */
object TextLinks {

    /**
     * Does nothing when the phrase is not in the text. underline keeps or drops the link underline.
     */
    @JvmStatic
    fun setLink(textView: TextView, phrase: String, url: String, underline: Boolean) {
        val text = textView.text
        val start = text.indexOf(phrase)
        if (start < 0) return

        val spannable = SpannableString(text)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
            }
        }, start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
