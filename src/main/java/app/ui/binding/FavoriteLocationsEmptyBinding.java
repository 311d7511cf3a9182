/*
 * Holds typed references to the views of the ml_widget_favorite_locations_empty layout. inflate
 * creates the layout unattached, adds it to a parent if asked, and passes the root to bind. bind
 * checks each child id in a fixed order and throws an exception naming the first one missing.
 * container is not looked up: it is the root cast to ConstraintLayout, the same object as the
 * private rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dravinor.R;

public final class FavoriteLocationsEmptyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivLocations;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTop;

  private FavoriteLocationsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gradient, @NonNull ConstraintLayout container,
      @NonNull ImageView ivLocations, @NonNull TextView tvTitle, @NonNull TextView tvTitleTop) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.container = container;
    this.ivLocations = ivLocations;
    this.tvTitle = tvTitle;
    this.tvTitleTop = tvTitleTop;
  }

  @NonNull
  public static FavoriteLocationsEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // If gradient is missing, execution stops here with id set to R.id.gradient and never reaches
    // the root cast below. Any later miss leaves id on that later view.
    missingId: {
      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when gradient has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivLocations;
      ImageView ivLocations = ViewBindings.findChildViewById(rootView, id);
      if (ivLocations == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTop;
      TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      return new FavoriteLocationsEmptyBinding((ConstraintLayout) rootView, gradient, container,
          ivLocations, tvTitle, tvTitleTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FavoriteLocationsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is read only when attachToParent is true, so it must be non-null in that case.
    View root = inflater.inflate(R.layout.ml_widget_favorite_locations_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
