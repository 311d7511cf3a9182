/*
 * Inflates or binds the active navigation widget: a ConstraintLayout root with a close button
 * group, a direction arrow, header title and subtitle, arrival, time, hours and miles labels with
 * their value fields, and two plain section views. inflate separates inflating from attaching and
 * then calls bind. bind takes the root as container and resolves twelve children by id in a fixed
 * order. It throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import views.ViewFinder;

public final class NavigationWidgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a RelativeLayout group rather than a button widget, so whatever is done with the
   * close control acts on the whole group.
   */
  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvArrival;

  @NonNull
  public final TextView tvArrivalValue;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvHoursValue;

  @NonNull
  public final TextView tvMiles;

  @NonNull
  public final TextView tvMilesValue;

  @NonNull
  public final TextView tvTime;

  /**
   * vNavigationBody and vNavigationHeader are held only as View, giving callers no type-specific
   * API, yet both are still required and a missing one makes bind throw.
   */
  @NonNull
  public final View vNavigationBody;

  @NonNull
  public final View vNavigationHeader;

  private NavigationWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnClose, @NonNull ConstraintLayout container,
      @NonNull ImageView ivArrow, @NonNull TextView tvArrival, @NonNull TextView tvArrivalValue,
      @NonNull TextView tvHeaderSubtitle, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvHoursValue, @NonNull TextView tvMiles, @NonNull TextView tvMilesValue,
      @NonNull TextView tvTime, @NonNull View vNavigationBody, @NonNull View vNavigationHeader) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.container = container;
    this.ivArrow = ivArrow;
    this.tvArrival = tvArrival;
    this.tvArrivalValue = tvArrivalValue;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvHoursValue = tvHoursValue;
    this.tvMiles = tvMiles;
    this.tvMilesValue = tvMilesValue;
    this.tvTime = tvTime;
    this.vNavigationBody = vNavigationBody;
    this.vNavigationHeader = vNavigationHeader;
  }

  @NonNull
  public static NavigationWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but no attach lets the inflater build the right layout params; the
    // addView below attaches only on request and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ml_widget_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The search stops at the first null, so if tvArrival and tvTime are both absent the message
    // names tvArrival and tvTime is never looked up.
    missingId: {
      id = R.id.btnClose;
      RelativeLayout btnClose = ViewFinder.findViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Taken right after btnClose is found; a root that is not a ConstraintLayout throws
      // ClassCastException here before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = ViewFinder.findViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvArrival;
      TextView tvArrival = ViewFinder.findViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tvArrivalValue;
      TextView tvArrivalValue = ViewFinder.findViewById(rootView, id);
      if (tvArrivalValue == null) {
        break missingId;
      }

      id = R.id.tvHeaderSubtitle;
      TextView tvHeaderSubtitle = ViewFinder.findViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewFinder.findViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvHoursValue;
      TextView tvHoursValue = ViewFinder.findViewById(rootView, id);
      if (tvHoursValue == null) {
        break missingId;
      }

      id = R.id.tvMiles;
      TextView tvMiles = ViewFinder.findViewById(rootView, id);
      if (tvMiles == null) {
        break missingId;
      }

      id = R.id.tvMilesValue;
      TextView tvMilesValue = ViewFinder.findViewById(rootView, id);
      if (tvMilesValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewFinder.findViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vNavigationBody;
      View vNavigationBody = ViewFinder.findViewById(rootView, id);
      if (vNavigationBody == null) {
        break missingId;
      }

      id = R.id.vNavigationHeader;
      View vNavigationHeader = ViewFinder.findViewById(rootView, id);
      if (vNavigationHeader == null) {
        break missingId;
      }

      return new NavigationWidgetBinding((ConstraintLayout) rootView, btnClose, container, ivArrow,
          tvArrival, tvArrivalValue, tvHeaderSubtitle, tvHeaderTitle, tvHoursValue, tvMiles,
          tvMilesValue, tvTime, vNavigationBody, vNavigationHeader);
    }
    // Only a break reaches this point, with id still set to the failed lookup's id, which
    // getResourceName turns into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
