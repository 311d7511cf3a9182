/*
 * Inflates or binds the splash screen, exposing a logo, a message and an included progress toast,
 * with getRoot for the ConstraintLayout root. bind finds the include by id and binds its children
 * through CustomProgressToastBinding. It then finds the logo and message, throwing a
 * NullPointerException for the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import views.ViewFinder;

/**
 * A view binding class for {@link R.layout#ml_fragment_splash}.
 */
public final class SplashFragmentBinding  {
  private final ConstraintLayout rootView;

  public final CustomProgressToastBinding customProgressToast;

  public final ImageView ivSplashLogo;

  public final TextView tvSplashMsg;

  private SplashFragmentBinding(ConstraintLayout rootView,
      CustomProgressToastBinding customProgressToast, ImageView ivSplashLogo, TextView tvSplashMsg) {
    this.rootView = rootView;
    this.customProgressToast = customProgressToast;
    this.ivSplashLogo = ivSplashLogo;
    this.tvSplashMsg = tvSplashMsg;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SplashFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout root. It is added to parent only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ml_fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashFragmentBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.incCustomProgressToast;
      View incCustomProgressToast = ViewFinder.findRequiredView(rootView, id);
      if (incCustomProgressToast == null) {
        break missingId;
      }
      // The nested bind casts the include to ConstraintLayout and throws its own exception for a
      // missing toast child. That exception propagates from here, so ivSplashLogo and tvSplashMsg
      // are then not checked.
      CustomProgressToastBinding customProgressToast = CustomProgressToastBinding.bind(incCustomProgressToast);

      id = R.id.ivSplashLogo;
      ImageView ivSplashLogo = ViewFinder.findRequiredView(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.tvSplashMsg;
      TextView tvSplashMsg = ViewFinder.findRequiredView(rootView, id);
      if (tvSplashMsg == null) {
        break missingId;
      }

      return new SplashFragmentBinding((ConstraintLayout) rootView, customProgressToast,
          ivSplashLogo, tvSplashMsg);
    }
    // Reached only for a missing include, ivSplashLogo or tvSplashMsg; a failure inside the toast
    // leaves with the nested message instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
