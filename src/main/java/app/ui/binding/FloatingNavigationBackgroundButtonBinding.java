/*
 * Binds the background and icon ImageViews of ml_widget_floating_navigation_background_button
 * under a FrameLayout root. Both inflate overloads end in bind, which requires both ids and throws
 * an exception naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dravinor.R;

public final class FloatingNavigationBackgroundButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view whose id is bg, not from an id named background.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView icon;

  private FloatingNavigationBackgroundButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingNavigationBackgroundButtonBinding bind(@NonNull View rootView) {
    // id keeps the lookup that failed, so the exception message can name it.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new FloatingNavigationBackgroundButtonBinding((FrameLayout) rootView, bg, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FloatingNavigationBackgroundButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingNavigationBackgroundButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ml_widget_floating_navigation_background_button, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
