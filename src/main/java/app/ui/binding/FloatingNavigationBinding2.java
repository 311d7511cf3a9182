/*
 * Binds the floating navigation panel: a LinearLayout root containing nine foreground button
 * widgets, a scrollable button group, its inner LinearLayout and a message header. bind looks up
 * each button and group by id, then finds the header view and delegates it to
 * MessageHeaderBinding.bind, so the header's own children are checked as well. The result is one
 * holder in which the header is reached through messageHeader rather than as raw views. getRoot
 * returns the same LinearLayout that container also refers to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.dravinor.R;
import com.dravinor.services.floating_navigation.MLFloatingNavigationForegroundButtonWidget;

import views.ViewFinder;

public final class FloatingNavigationBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MLFloatingNavigationForegroundButtonWidget autoReplyButton;

  @NonNull
  public final MLFloatingNavigationForegroundButtonWidget callButton;

  @NonNull
  public final MLFloatingNavigationForegroundButtonWidget closeButton;

  /**
   * Same object as rootView, exposed under a second public name.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MLFloatingNavigationForegroundButtonWidget deleteButton;

  @NonNull
  public final MLFloatingNavigationForegroundButtonWidget markAsUnreadButton;

  /**
   * Nested binding for the header block, built from the view with id vgHeader; that view must be a
   * ConstraintLayout for MessageHeaderBinding.bind to succeed.
   */
  @NonNull
  public final MessageHeaderBinding messageHeader;

  @NonNull
  public final MLFloatingNavigationForegroundButtonWidget pauseButton;

  @NonNull
  public final MLFloatingNavigationForegroundButtonWidget readEntireEmailButton;

  @NonNull
  public final MLFloatingNavigationForegroundButtonWidget skipButton;

  @NonNull
  public final MLFloatingNavigationForegroundButtonWidget stopButton;

  @NonNull
  public final ScrollView svButtonGroup;

  @NonNull
  public final LinearLayout vgButtonGroup;

  private FloatingNavigationBinding2(@NonNull LinearLayout rootView,
      @NonNull MLFloatingNavigationForegroundButtonWidget autoReplyButton,
      @NonNull MLFloatingNavigationForegroundButtonWidget callButton,
      @NonNull MLFloatingNavigationForegroundButtonWidget closeButton,
      @NonNull LinearLayout container,
      @NonNull MLFloatingNavigationForegroundButtonWidget deleteButton,
      @NonNull MLFloatingNavigationForegroundButtonWidget markAsUnreadButton,
      @NonNull MessageHeaderBinding messageHeader,
      @NonNull MLFloatingNavigationForegroundButtonWidget pauseButton,
      @NonNull MLFloatingNavigationForegroundButtonWidget readEntireEmailButton,
      @NonNull MLFloatingNavigationForegroundButtonWidget skipButton,
      @NonNull MLFloatingNavigationForegroundButtonWidget stopButton,
      @NonNull ScrollView svButtonGroup, @NonNull LinearLayout vgButtonGroup) {
    this.rootView = rootView;
    this.autoReplyButton = autoReplyButton;
    this.callButton = callButton;
    this.closeButton = closeButton;
    this.container = container;
    this.deleteButton = deleteButton;
    this.markAsUnreadButton = markAsUnreadButton;
    this.messageHeader = messageHeader;
    this.pauseButton = pauseButton;
    this.readEntireEmailButton = readEntireEmailButton;
    this.skipButton = skipButton;
    this.stopButton = stopButton;
    this.svButtonGroup = svButtonGroup;
    this.vgButtonGroup = vgButtonGroup;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingNavigationBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null, so if both btnCall and btnStop were
    // absent only btnCall would be named in the exception.
    missingId: {
      id = R.id.btnAutoReply;
      MLFloatingNavigationForegroundButtonWidget autoReplyButton = ViewFinder.findViewById(rootView, id);
      if (autoReplyButton == null) {
        break missingId;
      }

      id = R.id.btnCall;
      MLFloatingNavigationForegroundButtonWidget callButton = ViewFinder.findViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MLFloatingNavigationForegroundButtonWidget closeButton = ViewFinder.findViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MLFloatingNavigationForegroundButtonWidget deleteButton = ViewFinder.findViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btnMarkAsUnread;
      MLFloatingNavigationForegroundButtonWidget markAsUnreadButton = ViewFinder.findViewById(rootView, id);
      if (markAsUnreadButton == null) {
        break missingId;
      }

      id = R.id.btnPause;
      MLFloatingNavigationForegroundButtonWidget pauseButton = ViewFinder.findViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.btnReadEntireEmail;
      MLFloatingNavigationForegroundButtonWidget readEntireEmailButton = ViewFinder.findViewById(rootView, id);
      if (readEntireEmailButton == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MLFloatingNavigationForegroundButtonWidget skipButton = ViewFinder.findViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.btnStop;
      MLFloatingNavigationForegroundButtonWidget stopButton = ViewFinder.findViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.svButtonGroup;
      ScrollView svButtonGroup = ViewFinder.findViewById(rootView, id);
      if (svButtonGroup == null) {
        break missingId;
      }

      id = R.id.vgButtonGroup;
      LinearLayout vgButtonGroup = ViewFinder.findViewById(rootView, id);
      if (vgButtonGroup == null) {
        break missingId;
      }

      // The header is fetched as a plain View because its typed references come from its own
      // binding just below.
      id = R.id.vgHeader;
      View vgHeader = ViewFinder.findViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }
      // A missing child inside the header makes this call throw its own NullPointerException
      // naming that inner id, which leaves this method directly instead of going through the
      // break; vgHeader itself is reported only when the header view is absent.
      MessageHeaderBinding messageHeader = MessageHeaderBinding.bind(vgHeader);

      // The root casts come after every lookup succeeded, so a root of the wrong type surfaces as
      // ClassCastException only once all children are present.
      LinearLayout container = (LinearLayout) rootView;

      return new FloatingNavigationBinding2((LinearLayout) rootView, autoReplyButton, callButton,
          closeButton, container, deleteButton, markAsUnreadButton, messageHeader, pauseButton,
          readEntireEmailButton, skipButton, stopButton, svButtonGroup, vgButtonGroup);
    }
    // The name is resolved through the root view's resources, so the message uses the resource
    // table of the context the view was inflated in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
