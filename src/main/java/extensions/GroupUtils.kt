/*
 * Attaches one click listener to every view referenced by a ConstraintLayout Group.
 */
package extensions

import android.view.View
import androidx.constraintlayout.widget.Group

fun Group.setClickListenerForIds(listener: View.OnClickListener) {
    referencedIds.forEach {
        // Views are looked up from rootView, so each id must resolve somewhere in that hierarchy;
        // a null result makes this call throw.
        rootView.findViewById<View>(it).setOnClickListener(listener)
    }
}
