/*
 * Binds the driving score layout to typed fields, including two included sub-layouts that get
 * their own binding objects. bind looks up each required child in order. For the two include roots
 * it finds the plain view and hands it to TripFilterBinding.bind or PastTripsBinding.bind before
 * going on, so both nested bindings exist before the outer one is built. A null lookup drops to a
 * single NullPointerException that names the id last stored in i.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.dravinor.R;
import views.ViewFinder;

/**
 * The private constructor sets the fields once from bind; homeTop and vgPastTrips hold binding
 * objects rather than views, so their children are reached one level deeper.
 */
public final class ActivityDrivingScoreBinding {
  private final RelativeLayout rootView;
  public final Button btShowMeMyScore;
  public final RelativeLayout rootLayout;
  public final TripFilterBinding homeTop;
  public final TextView tvBigScore;
  public final TextView tvScoreTotal;
  public final FrameLayout vgContent;
  public final FrameLayout vgDrivingScore;
  public final LinearLayout vgDrivingScoreDetails;
  public final PastTripsBinding vgPastTrips;
  public final ConstraintLayout vgScore;
  /**
   * A speedometer view from the speedviewlib library, cast straight from the lookup, so the layout
   * must declare that type or a subclass of it.
   */
  public final PointerSpeedometer vgScoreGauge;
  public final LinearLayout vgThisWeekAllTime;

  private ActivityDrivingScoreBinding(RelativeLayout relativeLayout, Button button,
      RelativeLayout relativeLayout2, TripFilterBinding tripFilterBinding, TextView textView,
      TextView textView2, FrameLayout frameLayout, FrameLayout frameLayout2,
      LinearLayout linearLayout, PastTripsBinding pastTripsBinding,
      ConstraintLayout constraintLayout, PointerSpeedometer pointerSpeedometer,
      LinearLayout linearLayout2) {
    this.rootView = relativeLayout;
    this.btShowMeMyScore = button;
    this.rootLayout = relativeLayout2;
    this.homeTop = tripFilterBinding;
    this.tvBigScore = textView;
    this.tvScoreTotal = textView2;
    this.vgContent = frameLayout;
    this.vgDrivingScore = frameLayout2;
    this.vgDrivingScoreDetails = linearLayout;
    this.vgPastTrips = pastTripsBinding;
    this.vgScore = constraintLayout;
    this.vgScoreGauge = pointerSpeedometer;
    this.vgThisWeekAllTime = linearLayout2;
  }

  public RelativeLayout getRoot() {
    return this.rootView;
  }

  public static ActivityDrivingScoreBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * attachToRoot is false so the inflated root is what bind receives; with z true the root is
   * added to viewGroup afterwards, which then must not be null.
   */
  public static ActivityDrivingScoreBinding inflate(LayoutInflater layoutInflater,
      ViewGroup viewGroup, boolean z) {
    View inflate = layoutInflater.inflate(R.layout.activity_driving_score, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public static ActivityDrivingScoreBinding bind(View view) {
    // i holds the id of the view being looked up, for the error message.
    int i = R.id.btShowMeMyScore;
    Button button = (Button) ViewFinder.findChildViewById(view, R.id.btShowMeMyScore);
    if (button != null) {
      // The root is cast right after the first lookup, so a root that is not a RelativeLayout
      // throws ClassCastException before any later child is checked.
      RelativeLayout relativeLayout = (RelativeLayout) view;
      i = R.id.home_top;
      View homeTopView = ViewFinder.findChildViewById(view, R.id.home_top);
      if (homeTopView != null) {
        // Only the include's root is checked here; any failure inside the nested bind comes from
        // that call, not from this method's missing-view error, and it happens before the later
        // views are looked up.
        TripFilterBinding tripFilterBinding = TripFilterBinding.bind(homeTopView);
        i = R.id.tvBigScore;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.tvBigScore);
        if (textView != null) {
          i = R.id.tvScoreTotal;
          TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.tvScoreTotal);
          if (textView2 != null) {
            i = R.id.vgContent;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view,
                R.id.vgContent);
            if (frameLayout != null) {
              i = R.id.vgDrivingScore;
              FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(view,
                  R.id.vgDrivingScore);
              if (frameLayout2 != null) {
                i = R.id.vgDrivingScoreDetails;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view,
                    R.id.vgDrivingScoreDetails);
                if (linearLayout != null) {
                  i = R.id.vgPastTrips;
                  View pastTripsView = ViewFinder.findChildViewById(view, R.id.vgPastTrips);
                  if (pastTripsView != null) {
                    // PastTripsBinding.bind throws its own NullPointerException naming
                    // elvPastTrips or progress, so the reported id can belong to the included
                    // layout.
                    PastTripsBinding pastTripsBinding = PastTripsBinding.bind(pastTripsView);
                    i = R.id.vgScore;
                    ConstraintLayout constraintLayout =
                        (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.vgScore);
                    if (constraintLayout != null) {
                      i = R.id.vgScoreGauge;
                      PointerSpeedometer pointerSpeedometer =
                          (PointerSpeedometer) ViewFinder.findChildViewById(view,
                              R.id.vgScoreGauge);
                      if (pointerSpeedometer != null) {
                        i = R.id.vgThisWeekAllTime;
                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(
                            view, R.id.vgThisWeekAllTime);
                        if (linearLayout2 != null) {
                          // relativeLayout is passed twice, once as the private root and once as
                          // rootLayout.
                          return new ActivityDrivingScoreBinding(relativeLayout, button,
                              relativeLayout, tripFilterBinding, textView, textView2, frameLayout,
                              frameLayout2, linearLayout, pastTripsBinding, constraintLayout,
                              pointerSpeedometer, linearLayout2);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if every view up to vgScore is found but vgScoreGauge is not, i holds
    // R.id.vgScoreGauge and the message ends with that resource name.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
