/*
 * Inflates or binds one subscription feature row, an icon and a name under a ConstraintLayout
 * root, exposed both as container and through getRoot. Both inflate overloads end in bind. bind
 * checks the two children in order and throws a NullPointerException naming the first missing id.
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
 * A view binding class for {@link R.layout#ml_widget_subscription_feature}.
 */
public final class SubscriptionFeatureBinding  {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ImageView ivFeatureIcon;

  public final TextView tvFeatureName;

  private SubscriptionFeatureBinding(ConstraintLayout rootView, ConstraintLayout container,
      ImageView ivFeatureIcon, TextView tvFeatureName) {
    this.rootView = rootView;
    this.container = container;
    this.ivFeatureIcon = ivFeatureIcon;
    this.tvFeatureName = tvFeatureName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the row is created on its own.
   */
  public static SubscriptionFeatureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubscriptionFeatureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the row's root. With attachToParent true, it is then added to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.ml_widget_subscription_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubscriptionFeatureBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before either child
      // is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivFeatureIcon;
      ImageView ivFeatureIcon = ViewFinder.findRequiredView(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.tvFeatureName;
      TextView tvFeatureName = ViewFinder.findRequiredView(rootView, id);
      if (tvFeatureName == null) {
        break missingId;
      }

      return new SubscriptionFeatureBinding((ConstraintLayout) rootView, container, ivFeatureIcon,
          tvFeatureName);
    }
    // Example: with the icon missing, tvFeatureName is never looked up and the message names
    // ivFeatureIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
