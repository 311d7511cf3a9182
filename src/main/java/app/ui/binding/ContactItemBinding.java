/*
 * Binds an existing contact row whose root is a ConstraintLayout, capturing a Group and the name
 * and number TextViews. There is no inflate, so the caller must supply an already inflated view.
 * Lookups run in the order grView, tvContactName, tvContactNumber, and the first one that returns
 * null supplies the id in the thrown message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dravinor.R;

import views.ViewFinder;

/**
 * A view binding class for a contact's name and number.
 */
public final class ContactItemBinding  {
  private final ConstraintLayout rootView;

  public final Group grView;

  public final ConstraintLayout container;

  public final TextView tvContactName;

  public final TextView tvContactNumber;

  private ContactItemBinding(ConstraintLayout rootView, Group grView, ConstraintLayout container,
      TextView tvContactName, TextView tvContactNumber) {
    this.rootView = rootView;
    this.grView = grView;
    this.container = container;
    this.tvContactName = tvContactName;
    this.tvContactNumber = tvContactNumber;
  }

  public static ContactItemBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.grView;
      Group grView = ViewFinder.findRequiredView(rootView, id);
      if (grView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing grView is reported before a root that is not a
      // ConstraintLayout fails with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvContactName;
      TextView tvContactName = ViewFinder.findRequiredView(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvContactNumber;
      TextView tvContactNumber = ViewFinder.findRequiredView(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      return new ContactItemBinding((ConstraintLayout) rootView, grView, container, tvContactName,
          tvContactNumber);
    }
    // Example: with both text views absent, id still holds R.id.tvContactName at the break, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
