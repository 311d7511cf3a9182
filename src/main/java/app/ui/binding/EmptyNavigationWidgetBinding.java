/*
 * Inflates or binds the empty-state navigation widget layout and keeps typed references to its
 * edit-shortcuts text, guideline, music icon and title. inflate inflates the layout without
 * attaching it, adds the result to the parent itself when asked, and hands the new root to bind.
 * bind resolves the children in order and throws on the first one that is missing.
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
import androidx.constraintlayout.widget.Guideline;

import com.dravinor.R;

import views.ViewFinder;

public final class EmptyNavigationWidgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEditShortcuts;

  /**
   * Same object as the private rootView; bind fills it by casting the root rather than by looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivMusicIcon;

  @NonNull
  public final TextView tvTitle;

  private EmptyNavigationWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEditShortcuts, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline, @NonNull ImageView ivMusicIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEditShortcuts = btnEditShortcuts;
    this.container = container;
    this.guideline = guideline;
    this.ivMusicIcon = ivMusicIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static EmptyNavigationWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // parent's type without adding the view; the explicit addView below then attaches it, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ml_widget_navigation_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNavigationWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnEditShortcuts;
      TextView btnEditShortcuts = ViewFinder.findViewById(rootView, id);
      if (btnEditShortcuts == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewFinder.findViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // This cast sits between lookups, so it runs only after two children were found; a root that
      // is not a ConstraintLayout then throws ClassCastException rather than the missing-view
      // error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivMusicIcon;
      ImageView ivMusicIcon = ViewFinder.findViewById(rootView, id);
      if (ivMusicIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EmptyNavigationWidgetBinding((ConstraintLayout) rootView, btnEditShortcuts,
          container, guideline, ivMusicIcon, tvTitle);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null;
    // getResourceName turns it into the package:type/entry form for the message, so a missing
    // title reports the tvTitle entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
