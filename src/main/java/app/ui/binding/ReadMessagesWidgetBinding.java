/*
 * Inflates or binds the read messages widget and exposes its button parts, unread text and message
 * count as typed fields. The button is split across a Group, a plain background View, an icon and
 * a label, each looked up by its own id. inflate passes the new root to bind, which checks six
 * children in order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dravinor.R;

import views.ViewFinder;

/**
 * A view binding class for {@link R.layout#ml_widget_read_messages}.
 */
public final class ReadMessagesWidgetBinding  {
  private final ConstraintLayout rootView;

  public final Group btnRead;

  public final View btnReadMessagesBackground;

  public final ImageView btnReadMessagesIcon;

  public final TextView btnReadMessagesText;

  public final ConstraintLayout container;

  public final TextView tvMessagesCount;

  public final TextView tvUnreadMsg;

  private ReadMessagesWidgetBinding(ConstraintLayout rootView, Group btnRead,
      View btnReadMessagesBackground, ImageView btnReadMessagesIcon, TextView btnReadMessagesText,
      ConstraintLayout container, TextView tvMessagesCount, TextView tvUnreadMsg) {
    this.rootView = rootView;
    this.btnRead = btnRead;
    this.btnReadMessagesBackground = btnReadMessagesBackground;
    this.btnReadMessagesIcon = btnReadMessagesIcon;
    this.btnReadMessagesText = btnReadMessagesText;
    this.container = container;
    this.tvMessagesCount = tvMessagesCount;
    this.tvUnreadMsg = tvUnreadMsg;
  }

  public static ReadMessagesWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching so that the layout root is returned. It is added to
    // parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ml_widget_read_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReadMessagesWidgetBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnRead;
      Group btnRead = ViewFinder.findRequiredView(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btnReadMessagesBackground;
      // Typed as a plain View, so the background may be any kind of view.
      View btnReadMessagesBackground = ViewFinder.findRequiredView(rootView, id);
      if (btnReadMessagesBackground == null) {
        break missingId;
      }

      id = R.id.btnReadMessagesIcon;
      ImageView btnReadMessagesIcon = ViewFinder.findRequiredView(rootView, id);
      if (btnReadMessagesIcon == null) {
        break missingId;
      }

      id = R.id.btnReadMessagesText;
      TextView btnReadMessagesText = ViewFinder.findRequiredView(rootView, id);
      if (btnReadMessagesText == null) {
        break missingId;
      }

      // container is the root. Casting it after four lookups means a missing button part is
      // reported before a wrong root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvMessagesCount;
      TextView tvMessagesCount = ViewFinder.findRequiredView(rootView, id);
      if (tvMessagesCount == null) {
        break missingId;
      }

      id = R.id.tvUnreadMsg;
      TextView tvUnreadMsg = ViewFinder.findRequiredView(rootView, id);
      if (tvUnreadMsg == null) {
        break missingId;
      }

      return new ReadMessagesWidgetBinding((ConstraintLayout) rootView, btnRead,
          btnReadMessagesBackground, btnReadMessagesIcon, btnReadMessagesText, container,
          tvMessagesCount, tvUnreadMsg);
    }
    // Example: if tvMessagesCount and tvUnreadMsg are both absent, id holds R.id.tvMessagesCount
    // at the break, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
