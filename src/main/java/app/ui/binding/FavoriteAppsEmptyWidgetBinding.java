/*
 * Binds the empty-state layout for favorite apps. inflate builds
 * R.layout.ml_widget_favorite_apps_empty and passes the root to bind, which requires a shortcuts
 * text view, an image and a title text view. The root itself doubles as emptyLayout, so only three
 * views are searched. The first missing one ends binding with a NullPointerException naming its
 * resource ID.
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

import com.dravinor.R;

import androidx.viewbinding.ViewBindings;

public final class FavoriteAppsEmptyWidgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shortcutsButton;

  /**
   * Not looked up by ID; it is the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView emptyLocationImage;

  @NonNull
  public final TextView emptyContactsTitle;

  private FavoriteAppsEmptyWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shortcutsButton, @NonNull ConstraintLayout emptyLayout,
      @NonNull ImageView emptyLocationImage, @NonNull TextView emptyContactsTitle) {
    this.rootView = rootView;
    this.shortcutsButton = shortcutsButton;
    this.emptyLayout = emptyLayout;
    this.emptyLocationImage = emptyLocationImage;
    this.emptyContactsTitle = emptyContactsTitle;
  }

  @NonNull
  public static FavoriteAppsEmptyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.ml_widget_favorite_apps_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAppsEmptyWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnShortcuts;
      TextView shortcutsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shortcutsButton == null) {
        break missingId;
      }

      // This cast runs before the image and title lookups, so a root of another type throws
      // ClassCastException even when those views are missing.
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

      id = R.id.ivEmptyLocationContacts;
      ImageView emptyLocationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyLocationImage == null) {
        break missingId;
      }
      id = R.id.tvTitleEmptyContacts;
      TextView emptyContactsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyContactsTitle == null) {
        break missingId;
      }

      return new FavoriteAppsEmptyWidgetBinding((ConstraintLayout) rootView, shortcutsButton,
          emptyLayout, emptyLocationImage, emptyContactsTitle);
    }
    // Reached only through a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
