/*
 * Holds typed references to the views of an add button whose root is a ConstraintLayout. There is
 * no inflate, so the caller passes an already inflated view to bind, which looks up the two child
 * images in order and either returns a binding holding them or throws a NullPointerException
 * naming the first id that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import views.ViewFinder;

/**
 * A view binding class for an add button with a background image.
 */
public final class AddButtonBinding  {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ImageView ivAdd;

  public final ImageView ivBackground;

  private AddButtonBinding(ConstraintLayout rootView, ConstraintLayout container, ImageView ivAdd,
      ImageView ivBackground) {
    this.rootView = rootView;
    this.container = container;
    this.ivAdd = ivAdd;
    this.ivBackground = ivBackground;
  }

  public static AddButtonBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivAdd;
      ImageView ivAdd = ViewFinder.findRequiredView(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewFinder.findRequiredView(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      return new AddButtonBinding((ConstraintLayout) rootView, container, ivAdd, ivBackground);
    }
    // getResourceName turns the numeric id into a name of the form package:id/ivBackground for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
