/*
 * Sizes a DialogFragment's window to a percentage of the full display height or width, leaving the
 * other dimension at WRAP_CONTENT.
 */
package extensions

import android.content.res.Resources
import android.graphics.Rect
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

fun DialogFragment.setHeightPercent(percent: Int) {
    // Uses system display metrics, not the app window. The float division avoids integer
    // truncation: with 2000 px and 60 percent, the height is 2000 × 0.6 = 1200.
    val ht = Resources.getSystem().displayMetrics.let { dm ->
        Rect(0, 0, dm.widthPixels, dm.heightPixels).height() * (percent.toFloat() / 100)
    }
    // Does nothing while the dialog or its window is still null, for example before the dialog is
    // created.
    dialog?.window?.let { window ->
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ht.toInt()
        )
    }
}

fun DialogFragment.setWidthPercent(percent: Int) {
    val w = Resources.getSystem().displayMetrics.let { dm ->
        Rect(0, 0, dm.widthPixels, dm.heightPixels).width() * (percent.toFloat() / 100)
    }
    dialog?.window?.let { window ->
        window.setLayout(
            w.toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
