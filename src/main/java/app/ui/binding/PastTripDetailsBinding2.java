/*
 * Binds the expanded details section of a past-trip list item: a LinearLayout holding
 * date-and-time, driving score, duration and see-details labels. The class has only bind, which
 * PastTripTransportItemBinding.bind calls on that item's vgPastTripChild view. bind throws naming
 * the first missing label, and getRoot returns the section's root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravinor.R;

import views.ViewFinder;

public final class PastTripDetailsBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateAndTime;

  @NonNull
  public final TextView tvDrivingScore;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSeeDetails;

  private PastTripDetailsBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvDateAndTime,
      @NonNull TextView tvDrivingScore, @NonNull TextView tvDuration,
      @NonNull TextView tvSeeDetails) {
    this.rootView = rootView;
    this.tvDateAndTime = tvDateAndTime;
    this.tvDrivingScore = tvDrivingScore;
    this.tvDuration = tvDuration;
    this.tvSeeDetails = tvSeeDetails;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastTripDetailsBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Labels are checked in this order and the first null ends the search, so the exception
      // names only that one.
      id = R.id.tvDateAndTime;
      TextView tvDateAndTime = ViewFinder.findViewById(rootView, id);
      if (tvDateAndTime == null) {
        break missingId;
      }

      id = R.id.tvDrivingScore;
      TextView tvDrivingScore = ViewFinder.findViewById(rootView, id);
      if (tvDrivingScore == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewFinder.findViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSeeDetails;
      TextView tvSeeDetails = ViewFinder.findViewById(rootView, id);
      if (tvSeeDetails == null) {
        break missingId;
      }

      // The cast is the last step, so a section whose root is not a LinearLayout passes every
      // lookup and then throws ClassCastException.
      return new PastTripDetailsBinding2((LinearLayout) rootView, tvDateAndTime, tvDrivingScore,
          tvDuration, tvSeeDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
