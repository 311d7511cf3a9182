/*
 * Inflates or binds the setup widget and exposes its complete-setup button, two text views and the
 * root as container. inflate hands the inflated root to bind. bind looks up three children in
 * order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import views.ViewFinder;

/**
 * A view binding class for {@link R.layout#ml_widget_setup}.
 */
public final class SetupWidgetBinding  {
  private final ConstraintLayout rootView;

  public final Button btnCompleteSetup;

  public final TextView tvCompleteSetup;

  public final TextView tvCurrentSetupStep;

  public final ConstraintLayout container;

  private SetupWidgetBinding(ConstraintLayout rootView, Button btnCompleteSetup,
      TextView tvCompleteSetup, TextView tvCurrentSetupStep, ConstraintLayout container) {
    this.rootView = rootView;
    this.btnCompleteSetup = btnCompleteSetup;
    this.tvCompleteSetup = tvCompleteSetup;
    this.tvCurrentSetupStep = tvCurrentSetupStep;
    this.container = container;
  }

  public static SetupWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout root for bind. The root joins parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ml_widget_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SetupWidgetBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnCompleteSetup;
      Button btnCompleteSetup = ViewFinder.findRequiredView(rootView, id);
      if (btnCompleteSetup == null) {
        break missingId;
      }

      id = R.id.tvCompleteSetup;
      TextView tvCompleteSetup = ViewFinder.findRequiredView(rootView, id);
      if (tvCompleteSetup == null) {
        break missingId;
      }

      id = R.id.tvCurrentSetupStep;
      TextView tvCurrentSetupStep = ViewFinder.findRequiredView(rootView, id);
      if (tvCurrentSetupStep == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // ahead of a ClassCastException. container and the root field are the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SetupWidgetBinding((ConstraintLayout) rootView, btnCompleteSetup,
          tvCompleteSetup, tvCurrentSetupStep, container);
    }
    // Example: with tvCompleteSetup missing, id holds R.id.tvCompleteSetup and tvCurrentSetupStep
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
