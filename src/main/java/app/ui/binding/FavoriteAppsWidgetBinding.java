/*
 * Binds the favorite-apps widget layout, whose only required child is a GridView. inflate builds
 * R.layout.ml_widget_favorite_apps, and bind looks up the grid, throwing a NullPointerException
 * with the ID's resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import androidx.viewbinding.ViewBindings;

public final class FavoriteAppsWidgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView favoriteAppsGrid;

  private FavoriteAppsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView favoriteAppsGrid) {
    this.rootView = rootView;
    this.favoriteAppsGrid = favoriteAppsGrid;
  }

  @NonNull
  public static FavoriteAppsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ml_widget_favorite_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAppsWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gvFavoriteApps;
      // The cast throws ClassCastException if the view with this ID exists but is not a GridView.
      GridView favoriteAppsGrid = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteAppsGrid == null) {
        break missingId;
      }

      // The root is cast, not searched, so the layout's top element has to be a ConstraintLayout.
      return new FavoriteAppsWidgetBinding((ConstraintLayout) rootView, favoriteAppsGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
