/*
 * Binds a location widget, whose root is a ConstraintLayout, to typed fields for a Group, an icon,
 * an inner ConstraintLayout and the title and address text. There is no inflate, so bind receives
 * an inflated view. It looks up five children in order and throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dravinor.R;

import views.ViewFinder;

/**
 * A view binding class for a location's title and address.
 */
public final class LocationWidgetBinding  {
  private final ConstraintLayout rootView;

  public final Group grView;

  public final ConstraintLayout container;

  public final ImageView ivLocation;

  public final ConstraintLayout locationLayout;

  public final TextView tvAddressLocation;

  public final TextView tvTitleLocation;

  private LocationWidgetBinding(ConstraintLayout rootView, Group grView, ConstraintLayout container,
      ImageView ivLocation, ConstraintLayout locationLayout, TextView tvAddressLocation,
      TextView tvTitleLocation) {
    this.rootView = rootView;
    this.grView = grView;
    this.container = container;
    this.ivLocation = ivLocation;
    this.locationLayout = locationLayout;
    this.tvAddressLocation = tvAddressLocation;
    this.tvTitleLocation = tvTitleLocation;
  }

  public static LocationWidgetBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.grView;
      Group grView = ViewFinder.findRequiredView(rootView, id);
      if (grView == null) {
        break missingId;
      }

      // container is the root itself. The cast comes after the grView lookup, so a missing grView
      // is reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivLocation;
      ImageView ivLocation = ViewFinder.findRequiredView(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // The inner layout is found under the id lyt but kept in the field locationLayout, so a
      // failure here names lyt, not the field.
      id = R.id.lyt;
      ConstraintLayout locationLayout = ViewFinder.findRequiredView(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.tvAddressLocation;
      TextView tvAddressLocation = ViewFinder.findRequiredView(rootView, id);
      if (tvAddressLocation == null) {
        break missingId;
      }

      id = R.id.tvTitleLocation;
      TextView tvTitleLocation = ViewFinder.findRequiredView(rootView, id);
      if (tvTitleLocation == null) {
        break missingId;
      }

      return new LocationWidgetBinding((ConstraintLayout) rootView, grView, container, ivLocation,
          locationLayout, tvAddressLocation, tvTitleLocation);
    }
    // Example: with ivLocation missing, lyt, tvAddressLocation and tvTitleLocation are never
    // looked up, and the message names ivLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
