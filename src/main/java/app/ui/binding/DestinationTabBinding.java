/*
 * Wraps an already inflated view tree whose root is a LinearLayout and holds typed references to
 * its back and share icons, destination text and tab group. The class offers only bind, so the
 * caller inflates the layout itself and passes the root in. bind looks each child up by id in a
 * fixed order. It either builds the holder or throws a NullPointerException naming the first id
 * that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravinor.R;

import views.ViewFinder;

public final class DestinationTabBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final LinearLayout vgTab;

  private DestinationTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull TextView tvDestination, @NonNull LinearLayout vgTab) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.tvDestination = tvDestination;
    this.vgTab = vgTab;
  }

  @NonNull
  public static DestinationTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // exactly the id whose lookup returned null.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewFinder.findViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewFinder.findViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewFinder.findViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.vgTab;
      LinearLayout vgTab = ViewFinder.findViewById(rootView, id);
      if (vgTab == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // even when all four children exist.
      return new DestinationTabBinding((LinearLayout) rootView, ivBack, ivShare, tvDestination,
          vgTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
