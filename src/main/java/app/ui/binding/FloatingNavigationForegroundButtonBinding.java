/*
 * Inflates or binds the layout for one floating navigation button: a FrameLayout root holding a
 * ConstraintLayout background, an icon and a text label. The one-argument inflate forwards to the
 * three-argument form with no parent, which inflates detached, optionally attaches, and hands the
 * root to bind. bind resolves the children in order and throws naming the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import views.ViewFinder;

public final class FloatingNavigationForegroundButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same FrameLayout as rootView and getRoot, obtained by casting the root rather than by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView text;

  private FloatingNavigationForegroundButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull ImageView ivIcon, @NonNull FrameLayout container,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivIcon = ivIcon;
    this.container = container;
    this.text = text;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingNavigationForegroundButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive layout params from, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingNavigationForegroundButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ml_widget_floating_navigation_foreground_button, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than in the inflater, which was given false; passing true
      // with a null parent fails at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingNavigationForegroundButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = ViewFinder.findViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewFinder.findViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This cast runs after bg and ivIcon were found; a root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.text;
      TextView text = ViewFinder.findViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FloatingNavigationForegroundButtonBinding((FrameLayout) rootView, bg, ivIcon,
          container, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
