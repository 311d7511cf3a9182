/*
 * Binds three toggle buttons, two image views and a ConstraintLayout tab holder that sit under a
 * LinearLayout root. There is no inflate method and no root accessor, so an instance is built only
 * by calling bind on a view that is already inflated. bind looks up each id in a fixed order and
 * throws an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dravinor.R;

public final class TripFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ToggleButton keeps its own checked state. The binding only stores the views and does not
   * link the three into a single exclusive choice.
   */
  @NonNull
  public final ToggleButton btAllTime;

  @NonNull
  public final ToggleButton btPastTrips;

  @NonNull
  public final ToggleButton btWeek;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout vgTab;

  private TripFilterBinding(@NonNull LinearLayout rootView, @NonNull ToggleButton btAllTime,
      @NonNull ToggleButton btPastTrips, @NonNull ToggleButton btWeek, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull ConstraintLayout vgTab) {
    this.rootView = rootView;
    this.btAllTime = btAllTime;
    this.btPastTrips = btPastTrips;
    this.btWeek = btWeek;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.vgTab = vgTab;
  }

  @NonNull
  public static TripFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // If btWeek were missing, id would hold R.id.btWeek at the break, the lookups from ivBack
    // onward would never run, and the message would name btWeek.
    missingId: {
      id = R.id.btAllTime;
      ToggleButton btAllTime = ViewBindings.findChildViewById(rootView, id);
      if (btAllTime == null) {
        break missingId;
      }

      id = R.id.btPastTrips;
      ToggleButton btPastTrips = ViewBindings.findChildViewById(rootView, id);
      if (btPastTrips == null) {
        break missingId;
      }

      id = R.id.btWeek;
      ToggleButton btWeek = ViewBindings.findChildViewById(rootView, id);
      if (btWeek == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.vgTab;
      ConstraintLayout vgTab = ViewBindings.findChildViewById(rootView, id);
      if (vgTab == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all six lookups. A root of any other
      // type throws ClassCastException instead of the missing-id error.
      return new TripFilterBinding((LinearLayout) rootView, btAllTime, btPastTrips, btWeek, ivBack,
          ivShare, vgTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
