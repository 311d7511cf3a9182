/*
 * Gathers the root of an inflated layout and three child views into one object of public final
 * fields. inflate builds the view tree and passes its root to bind, which looks up each child by
 * id and throws before construction on the first null result, so every looked-up field of a
 * returned instance is non-null.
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

public final class FavoriteContactsEmptyBinding {
  private final ConstraintLayout rootView;

  public final TextView btnShortcuts;

  /**
   * This is the same object as the root view, because bind assigns the cast root here instead of
   * looking it up.
   */
  public final ConstraintLayout emptyContainer;

  public final ImageView ivEmptyLocationContacts;

  public final TextView tvTitleEmptyContacts;

  private FavoriteContactsEmptyBinding(ConstraintLayout rootView,
      TextView btnShortcuts, ConstraintLayout emptyContainer,
      ImageView ivEmptyLocationContacts, TextView tvTitleEmptyContacts) {
    this.rootView = rootView;
    this.btnShortcuts = btnShortcuts;
    this.emptyContainer = emptyContainer;
    this.ivEmptyLocationContacts = ivEmptyLocationContacts;
    this.tvTitleEmptyContacts = tvTitleEmptyContacts;
  }

  public static FavoriteContactsEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets parent supply layout params, and
    // addView attaches afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ml_widget_favorite_locations_and_contacts_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FavoriteContactsEmptyBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.btnShortcuts;
      TextView btnShortcuts = (TextView) ViewFinder.find(rootView, id);
      if (btnShortcuts == null) {
        break missingId;
      }

      ConstraintLayout emptyContainer = (ConstraintLayout) rootView;

      id = R.id.ivEmptyLocationContacts;
      ImageView ivEmptyLocationContacts = (ImageView) ViewFinder.find(rootView, id);
      if (ivEmptyLocationContacts == null) {
        break missingId;
      }

      id = R.id.tvTitleEmptyContacts;
      TextView tvTitleEmptyContacts = (TextView) ViewFinder.find(rootView, id);
      if (tvTitleEmptyContacts == null) {
        break missingId;
      }

      return new FavoriteContactsEmptyBinding((ConstraintLayout) rootView, btnShortcuts,
          emptyContainer, ivEmptyLocationContacts, tvTitleEmptyContacts);
    }
    // id holds the lookup that failed. If btnShortcuts is found but ivEmptyLocationContacts is
    // not, the message names ivEmptyLocationContacts and tvTitleEmptyContacts is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
