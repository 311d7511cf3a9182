/*
 * Binds the floating navigation layout: a FrameLayout root holding a background part and a
 * foreground part, each wrapped in its own binding. bind finds the vgBackground and vgForeground
 * children and passes each to the matching binding's bind, so one call checks the whole nested
 * tree. inflate creates the layout and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dravinor.R;

public final class FloatingNavigationBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a nested binding rather than a view, so its buttons are reached as background.btnCall
   * and similar.
   */
  @NonNull
  public final FloatingNavigationBackgroundBinding background;

  @NonNull
  public final FloatingNavigationForegroundBinding foreground;

  @NonNull
  public final FrameLayout container;

  private FloatingNavigationBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingNavigationBackgroundBinding background,
      @NonNull FloatingNavigationForegroundBinding foreground, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.background = background;
    this.foreground = foreground;
    this.container = container;
  }

  @NonNull
  public static FloatingNavigationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.vgBackground;
      View vgBackground = ViewBindings.findChildViewById(rootView, id);
      if (vgBackground == null) {
        break missingId;
      }
      // If any view inside vgBackground is missing, FloatingNavigationBackgroundBinding.bind
      // throws with that inner id before vgForeground is ever looked up. That bind also casts
      // vgBackground to ConstraintLayout, so vgBackground must be one.
      FloatingNavigationBackgroundBinding background = FloatingNavigationBackgroundBinding.bind(vgBackground);

      id = R.id.vgForeground;
      View vgForeground = ViewBindings.findChildViewById(rootView, id);
      if (vgForeground == null) {
        break missingId;
      }
      // Reached only once the background tree is complete, so background failures are always
      // reported before foreground ones.
      FloatingNavigationForegroundBinding foreground = FloatingNavigationForegroundBinding.bind(vgForeground);

      // Cast rather than looked up, because the root itself is the container.
      FrameLayout container = (FrameLayout) rootView;

      return new FloatingNavigationBinding((FrameLayout) rootView, background, foreground,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FloatingNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_floating_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
