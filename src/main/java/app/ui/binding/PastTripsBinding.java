/*
 * Binds the past trips layout, an expandable trip list with a progress bar, and is created only
 * through bind on a view that already exists, such as the included layout that the driving score
 * binding passes in. bind checks both children and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dravinor.R;
import views.ViewFinder;

public final class PastTripsBinding {
  public final ExpandableListView elvPastTrips;
  public final LinearLayout rootLayout;
  private final LinearLayout rootView;
  public final ProgressBar progress;

  private PastTripsBinding(LinearLayout linearLayout, ExpandableListView expandableListView,
      LinearLayout linearLayout2, ProgressBar progressBar) {
    this.rootView = linearLayout;
    this.elvPastTrips = expandableListView;
    this.rootLayout = linearLayout2;
    this.progress = progressBar;
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }

  public static PastTripsBinding bind(View view) {
    // i holds the id of the view being looked up, for the error message.
    int i = R.id.elvPastTrips;
    ExpandableListView expandableListView = (ExpandableListView) ViewFinder.findChildViewById(view,
        R.id.elvPastTrips);
    if (expandableListView != null) {
      // The root is cast after the list is found and before the progress bar is checked; the same
      // object becomes both rootView and rootLayout.
      LinearLayout linearLayout = (LinearLayout) view;
      i = R.id.progress;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progress);
      if (progressBar != null) {
        return new PastTripsBinding(linearLayout, expandableListView, linearLayout, progressBar);
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
