/*
 * Binds layout ml_widget_contacts_empty the same way: inflate creates the tree and passes its root
 * to bind. bind checks each child ID in turn, throws a NullPointerException naming the first one
 * not found, and otherwise builds the instance. Several fields are named differently from their
 * IDs, such as addIcon for iVAdd, topTitleText for tvTitleTop and addBackground for vAdd. The root
 * ConstraintLayout is kept as both rootView and rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import androidx.viewbinding.ViewBindings;

public final class EmptyContactsWidgetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView contactsIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topTitleText;

  @NonNull
  public final View addBackground;

  private EmptyContactsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gradient, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView addIcon, @NonNull ImageView contactsIcon, @NonNull TextView titleText,
      @NonNull TextView topTitleText, @NonNull View addBackground) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.rootLayout = rootLayout;
    this.addIcon = addIcon;
    this.contactsIcon = contactsIcon;
    this.titleText = titleText;
    this.topTitleText = topTitleText;
    this.addBackground = addBackground;
  }

  @NonNull
  public static EmptyContactsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for the root's layout params here. It is attached by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ml_widget_contacts_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyContactsWidgetBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gradient;
      ImageView gradient = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // The root needs no lookup. A root of another class fails here with ClassCastException, and
      // the missing-view message is not produced.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iVAdd;
      ImageView addIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.ivContacts;
      ImageView contactsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactsIcon == null) {
        break missingId;
      }

      // R.id.tvTitle is also looked up by the contacts layout binding. Each lookup starts from its
      // own rootView, so sharing the ID across layouts does not mix them up.
      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitleTop;
      TextView topTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      id = R.id.vAdd;
      View addBackground = ViewBindings.findChildViewById(rootView, id);
      if (addBackground == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters.
      return new EmptyContactsWidgetBinding(rootLayout, gradient, rootLayout, addIcon,
          contactsIcon, titleText, topTitleText, addBackground);
    }
    // Only reached by a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
