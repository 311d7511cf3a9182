// Stand-in for BlurView (eightbitlab.com.blurview), which no registry serves: the RenderScript blur algorithm. No
// blurring is done by this stand-in; it only marks the chosen algorithm.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
