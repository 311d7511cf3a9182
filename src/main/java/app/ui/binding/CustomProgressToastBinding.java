/*
 * Binds a toast view made of a background image, a ProgressBar and a TextView under a
 * ConstraintLayout root. SplashFragmentBinding also calls bind for its included toast. bind either
 * returns a binding holding all three children or throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import views.ViewFinder;

/**
 * A view binding class for a toast with a progress bar and a text.
 */
public final class CustomProgressToastBinding  {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ImageView ivToastBackground;

  public final ProgressBar pbCustomProgressToast;

  public final TextView tvCustomProgressToast;

  private CustomProgressToastBinding(ConstraintLayout rootView, ConstraintLayout container,
      ImageView ivToastBackground, ProgressBar pbCustomProgressToast,
      TextView tvCustomProgressToast) {
    this.rootView = rootView;
    this.container = container;
    this.ivToastBackground = ivToastBackground;
    this.pbCustomProgressToast = pbCustomProgressToast;
    this.tvCustomProgressToast = tvCustomProgressToast;
  }

  public static CustomProgressToastBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivToastBackground;
      ImageView ivToastBackground = ViewFinder.findRequiredView(rootView, id);
      if (ivToastBackground == null) {
        break missingId;
      }

      id = R.id.pbCustomProgressToast;
      ProgressBar pbCustomProgressToast = ViewFinder.findRequiredView(rootView, id);
      if (pbCustomProgressToast == null) {
        break missingId;
      }

      id = R.id.tvCustomProgressToast;
      TextView tvCustomProgressToast = ViewFinder.findRequiredView(rootView, id);
      if (tvCustomProgressToast == null) {
        break missingId;
      }

      // container and the root are the same instance, cast twice.
      return new CustomProgressToastBinding((ConstraintLayout) rootView, container, ivToastBackground, pbCustomProgressToast, tvCustomProgressToast);
    }
    // Example: with the ProgressBar missing, the break happens right after id is set to
    // R.id.pbCustomProgressToast. That id's resource name goes into the message, and
    // tvCustomProgressToast is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
