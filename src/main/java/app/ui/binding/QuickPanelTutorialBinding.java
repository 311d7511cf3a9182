/*
 * Inflates or binds the quick panel tutorial screen and exposes its skip control, image, message
 * and title as typed fields, with getRoot for the ConstraintLayout root. Both inflate overloads
 * end in bind. bind looks up the four children in order and throws a NullPointerException naming
 * the first missing id.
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
 * A view binding class for {@link R.layout#ml_activity_quick_panel_tutorial}.
 */
public final class QuickPanelTutorialBinding  {
  private final ConstraintLayout rootView;

  public final TextView btnSkip;

  public final ImageView imageView;

  public final TextView tvMessage;

  public final TextView tvTitle;

  private QuickPanelTutorialBinding(ConstraintLayout rootView, TextView btnSkip,
      ImageView imageView, TextView tvMessage, TextView tvTitle) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.imageView = imageView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent and never attached.
   */
  public static QuickPanelTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuickPanelTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached makes the call return the layout root. With attachToParent true, the
    // root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.ml_activity_quick_panel_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuickPanelTutorialBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnSkip;
      TextView btnSkip = ViewFinder.findRequiredView(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewFinder.findRequiredView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewFinder.findRequiredView(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findRequiredView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found.
      return new QuickPanelTutorialBinding((ConstraintLayout) rootView, btnSkip, imageView,
          tvMessage, tvTitle);
    }
    // Example: if only tvTitle is missing, the first three lookups succeed and the message names
    // tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
