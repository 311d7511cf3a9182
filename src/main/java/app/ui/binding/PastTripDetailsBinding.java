/*
 * Binds the activity_past_trip_details layout, whose root is a RelativeLayout, to typed fields,
 * including a nested DestinationTabBinding for one subtree. inflate creates the tree and hands its
 * root to bind. bind casts the root, finds each child by ID and binds the home_top child through
 * DestinationTabBinding.bind. It throws a NullPointerException naming the first ID that finds
 * nothing. Many fields are named apart from their IDs, for example bigScoreText for tvBigScore,
 * contentLayout for vgContent and scoreGauge for vgScoreGauge.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.dravinor.R;

import androidx.viewbinding.ViewBindings;

public final class PastTripDetailsBinding {
  /**
   * Same object as rootLayout; returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Holds a binding built from the home_top subtree rather than a view, so views inside that
   * subtree are reached through this object's own fields.
   */
  @NonNull
  public final DestinationTabBinding homeTop;

  @NonNull
  public final TextView bigScoreText;

  @NonNull
  public final TextView dateAndTimeText;

  @NonNull
  public final TextView drivingScoreText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView scoreBreakDownText;

  @NonNull
  public final TextView scoreTotalText;

  @NonNull
  public final TextView tripInformationText;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout drivingScoreLayout;

  @NonNull
  public final LinearLayout drivingScoreDetailsLayout;

  @NonNull
  public final ConstraintLayout scoreLayout;

  /**
   * PointerSpeedometer comes from the speedviewlib library. The layout must declare that class or
   * a subclass under vgScoreGauge for the cast in bind to succeed.
   */
  @NonNull
  public final PointerSpeedometer scoreGauge;

  @NonNull
  public final LinearLayout thisWeekAllTimeLayout;

  /**
   * Private; bind calls it only after every lookup and the nested bind have succeeded, so no field
   * is null.
   */
  private PastTripDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull DestinationTabBinding homeTop,
      @NonNull TextView bigScoreText, @NonNull TextView dateAndTimeText,
      @NonNull TextView drivingScoreText, @NonNull TextView durationText,
      @NonNull TextView scoreBreakDownText, @NonNull TextView scoreTotalText,
      @NonNull TextView tripInformationText, @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout drivingScoreLayout, @NonNull LinearLayout drivingScoreDetailsLayout,
      @NonNull ConstraintLayout scoreLayout, @NonNull PointerSpeedometer scoreGauge,
      @NonNull LinearLayout thisWeekAllTimeLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.homeTop = homeTop;
    this.bigScoreText = bigScoreText;
    this.dateAndTimeText = dateAndTimeText;
    this.drivingScoreText = drivingScoreText;
    this.durationText = durationText;
    this.scoreBreakDownText = scoreBreakDownText;
    this.scoreTotalText = scoreTotalText;
    this.tripInformationText = tripInformationText;
    this.contentLayout = contentLayout;
    this.drivingScoreLayout = drivingScoreLayout;
    this.drivingScoreDetailsLayout = drivingScoreDetailsLayout;
    this.scoreLayout = scoreLayout;
    this.scoreGauge = scoreGauge;
    this.thisWeekAllTimeLayout = thisWeekAllTimeLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root's layout_ attributes are not
    // turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and is done by addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_past_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers may pass a tree inflated elsewhere. It must have a RelativeLayout root, or the first
   * line of the block throws ClassCastException.
   */
  @NonNull
  public static PastTripDetailsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Runs before any id is set, which works because this line has no break. Every break below
      // comes after an assignment to id, so id is always set when the code after the block reads
      // it.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.home_top;
      // Kept as a plain View because the field stores a binding built from it rather than the view
      // itself.
      View homeTop = ViewBindings.findChildViewById(rootView, id);
      if (homeTop == null) {
        break missingId;
      }
      // Not wrapped in any catch, so whatever DestinationTabBinding.bind throws for this subtree
      // leaves this bind unchanged, before the remaining IDs are looked up.
      DestinationTabBinding binding_homeTop = DestinationTabBinding.bind(homeTop);

      id = R.id.tvBigScore;
      TextView bigScoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bigScoreText == null) {
        break missingId;
      }

      id = R.id.tvDateAndTime;
      TextView dateAndTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateAndTimeText == null) {
        break missingId;
      }

      id = R.id.tvDrivingScore;
      TextView drivingScoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drivingScoreText == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tvScoreBreakDown;
      TextView scoreBreakDownText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreBreakDownText == null) {
        break missingId;
      }

      id = R.id.tvScoreTotal;
      TextView scoreTotalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreTotalText == null) {
        break missingId;
      }

      id = R.id.tvTripInformation;
      TextView tripInformationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripInformationText == null) {
        break missingId;
      }

      id = R.id.vgContent;
      FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.vgDrivingScore;
      FrameLayout drivingScoreLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (drivingScoreLayout == null) {
        break missingId;
      }

      id = R.id.vgDrivingScoreDetails;
      LinearLayout drivingScoreDetailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drivingScoreDetailsLayout == null) {
        break missingId;
      }

      id = R.id.vgScore;
      ConstraintLayout scoreLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.vgScoreGauge;
      PointerSpeedometer scoreGauge = (PointerSpeedometer) ViewBindings.findChildViewById(rootView, id);
      if (scoreGauge == null) {
        break missingId;
      }

      id = R.id.vgThisWeekAllTime;
      LinearLayout thisWeekAllTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thisWeekAllTimeLayout == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters, and binding_homeTop goes
      // into the homeTop field.
      return new PastTripDetailsBinding(rootLayout, rootLayout, binding_homeTop,
          bigScoreText, dateAndTimeText, drivingScoreText, durationText, scoreBreakDownText,
          scoreTotalText, tripInformationText, contentLayout, drivingScoreLayout,
          drivingScoreDetailsLayout, scoreLayout, scoreGauge, thisWeekAllTimeLayout);
    }
    // Only reached by a break, with id holding the ID whose lookup returned null. For example, if
    // home_top, tvBigScore, tvDateAndTime and tvDrivingScore are found but tvDuration is not, the
    // message names tvDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
