/*
 * Caches a row's container, selector icon and text views so recycled grid rows skip view lookups.
 */
package survey.mcq;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class McqItemHolder {
    LinearLayout container;

    ImageView selectorImage;

    TextView textView;

    protected McqItemHolder() {
    }
}
