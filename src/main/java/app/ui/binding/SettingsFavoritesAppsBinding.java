/*
 * Binds the favorite-apps settings screen from R.layout.activity_settings_favorites_apps: a
 * toolbar with its title text and an AddFavoriteAppsWidget custom view. Both inflate overloads
 * delegate to bind. bind checks the three IDs in order and throws a NullPointerException with the
 * first missing ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;
import com.dravinor.refactoring.utils.custom_views.AddFavoriteAppsWidget;

import androidx.viewbinding.ViewBindings;

public final class SettingsFavoritesAppsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own AddFavoriteAppsWidget; the cast in bind fails with ClassCastException
   * if the layout declares a different view class under this ID.
   */
  @NonNull
  public final AddFavoriteAppsWidget favoriteAppsWidget;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private SettingsFavoritesAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddFavoriteAppsWidget favoriteAppsWidget, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.favoriteAppsWidget = favoriteAppsWidget;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFavoritesAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result stays detached until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFavoritesAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_favorites_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFavoritesAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The widget is checked first, so it is the one reported even when the toolbar views are
      // missing too.
      id = R.id.lnc_favorite_apps_widget;
      AddFavoriteAppsWidget favoriteAppsWidget = (AddFavoriteAppsWidget) ViewBindings.findChildViewById(rootView, id);
      if (favoriteAppsWidget == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new SettingsFavoritesAppsBinding((ConstraintLayout) rootView, favoriteAppsWidget, toolbar,
          toolbarTitle);
    }
    // Using the resource name rather than the raw integer makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
