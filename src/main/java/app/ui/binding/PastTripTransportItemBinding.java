/*
 * Inflates or binds one past-trip row of the driving score list: a FrameLayout root with arrow,
 * icon and level images, destination and score texts, a title group and a nested details section.
 * bind resolves the children in order and turns the details view into a PastTripDetailsBinding2.
 * It then collects everything into one holder whose getRoot is the row's FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravinor.R;

import views.ViewFinder;

public final class PastTripTransportItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconLevel;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvScore;

  /**
   * Nested binding rather than a raw view, so the section's labels are reached through it, such as
   * vgPastTripChild.tvDuration.
   */
  @NonNull
  public final PastTripDetailsBinding2 vgPastTripChild;

  @NonNull
  public final LinearLayout vgTitle;

  private PastTripTransportItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconLevel, @NonNull TextView tvDestination,
      @NonNull TextView tvScore, @NonNull PastTripDetailsBinding2 vgPastTripChild,
      @NonNull LinearLayout vgTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivIconLevel = ivIconLevel;
    this.tvDestination = tvDestination;
    this.tvScore = tvScore;
    this.vgPastTripChild = vgPastTripChild;
    this.vgTitle = vgTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastTripTransportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, returning the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastTripTransportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching happens below on request, and
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_driving_score_past_trip_transport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastTripTransportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewFinder.findViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewFinder.findViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconLevel;
      ImageView ivIconLevel = ViewFinder.findViewById(rootView, id);
      if (ivIconLevel == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewFinder.findViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewFinder.findViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.vgPastTripChild;
      // Fetched as a plain View because its typed references come from
      // PastTripDetailsBinding2.bind, which requires it to be a LinearLayout.
      View vgPastTripChild = ViewFinder.findViewById(rootView, id);
      if (vgPastTripChild == null) {
        break missingId;
      }
      // A missing label inside the details section throws from this call with that inner id's
      // name, and vgTitle is then never looked up.
      PastTripDetailsBinding2 pastTripChild = PastTripDetailsBinding2.bind(vgPastTripChild);

      id = R.id.vgTitle;
      LinearLayout vgTitle = ViewFinder.findViewById(rootView, id);
      if (vgTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type fails only after every child,
      // including the nested section, was bound.
      return new PastTripTransportItemBinding((FrameLayout) rootView, ivArrow, ivIcon, ivIconLevel,
          tvDestination, tvScore, pastTripChild, vgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
