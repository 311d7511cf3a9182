/*
 * Binds eight custom background button widgets, the LinearLayout that holds them, and the root
 * ConstraintLayout of the floating navigation background. There is no inflate method, so instances
 * are built only by calling bind on an existing view; FloatingNavigationBinding does this with its
 * vgBackground child. bind looks up each id in a fixed order and returns only when every one is
 * found; otherwise it throws an exception naming the first missing id. getRoot and container
 * return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dravinor.R;
import com.dravinor.services.floating_navigation.MLFloatingNavigationBackgroundButtonWidget;

public final class FloatingNavigationBackgroundBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each button is typed as MLFloatingNavigationBackgroundButtonWidget. The lookup casts to that
   * class when it is assigned, so an ordinary view under one of these ids throws
   * ClassCastException instead of reaching the missing-id branch.
   */
  @NonNull
  public final MLFloatingNavigationBackgroundButtonWidget btnAutoReply;

  @NonNull
  public final MLFloatingNavigationBackgroundButtonWidget btnCall;

  @NonNull
  public final MLFloatingNavigationBackgroundButtonWidget btnClose;

  @NonNull
  public final MLFloatingNavigationBackgroundButtonWidget btnDelete;

  @NonNull
  public final MLFloatingNavigationBackgroundButtonWidget btnMarkAsUnread;

  @NonNull
  public final MLFloatingNavigationBackgroundButtonWidget btnPause;

  @NonNull
  public final MLFloatingNavigationBackgroundButtonWidget btnReadEntireEmail;

  @NonNull
  public final MLFloatingNavigationBackgroundButtonWidget btnSkip;

  /**
   * Not found by id: bind fills this with the root cast to ConstraintLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Found by id somewhere below the root; bind does not check that the buttons actually sit inside
   * it.
   */
  @NonNull
  public final LinearLayout vgButtonGroup;

  /**
   * The constructor takes vgButtonGroup before container, unlike the field order, and bind passes
   * its arguments positionally in this order. The eight buttons share one type, so reordering them
   * here or at the call compiles but silently mixes up the fields.
   */
  private FloatingNavigationBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull MLFloatingNavigationBackgroundButtonWidget btnAutoReply,
      @NonNull MLFloatingNavigationBackgroundButtonWidget btnCall,
      @NonNull MLFloatingNavigationBackgroundButtonWidget btnClose,
      @NonNull MLFloatingNavigationBackgroundButtonWidget btnDelete,
      @NonNull MLFloatingNavigationBackgroundButtonWidget btnMarkAsUnread,
      @NonNull MLFloatingNavigationBackgroundButtonWidget btnPause,
      @NonNull MLFloatingNavigationBackgroundButtonWidget btnReadEntireEmail,
      @NonNull MLFloatingNavigationBackgroundButtonWidget btnSkip,
      @NonNull LinearLayout vgButtonGroup, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.btnAutoReply = btnAutoReply;
    this.btnCall = btnCall;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnMarkAsUnread = btnMarkAsUnread;
    this.btnPause = btnPause;
    this.btnReadEntireEmail = btnReadEntireEmail;
    this.btnSkip = btnSkip;
    this.vgButtonGroup = vgButtonGroup;
    this.container = container;
  }

  /**
   * Returns the root ConstraintLayout that bind received, which is the same object as container.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingNavigationBackgroundBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still naming that view, so the throw below
    // can report it.
    missingId: {
      id = R.id.btnAutoReply;
      MLFloatingNavigationBackgroundButtonWidget btnAutoReply = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoReply == null) {
        break missingId;
      }

      id = R.id.btnCall;
      MLFloatingNavigationBackgroundButtonWidget btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MLFloatingNavigationBackgroundButtonWidget btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MLFloatingNavigationBackgroundButtonWidget btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMarkAsUnread;
      MLFloatingNavigationBackgroundButtonWidget btnMarkAsUnread = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAsUnread == null) {
        break missingId;
      }

      id = R.id.btnPause;
      MLFloatingNavigationBackgroundButtonWidget btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnReadEntireEmail;
      MLFloatingNavigationBackgroundButtonWidget btnReadEntireEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnReadEntireEmail == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MLFloatingNavigationBackgroundButtonWidget btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.vgButtonGroup;
      LinearLayout vgButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (vgButtonGroup == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups, so a root of the wrong type throws
      // ClassCastException only when every child id was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FloatingNavigationBackgroundBinding((ConstraintLayout) rootView, btnAutoReply,
          btnCall, btnClose, btnDelete, btnMarkAsUnread, btnPause, btnReadEntireEmail, btnSkip,
          vgButtonGroup, container);
    }
    // The id is turned into its resource name so the exception message names the missing view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
