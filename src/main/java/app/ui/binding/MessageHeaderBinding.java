/*
 * Binds an existing message header layout whose root is a ConstraintLayout, holding its background
 * image, unread-message grid, messaging-type icon, three-dots text and title. bind is the only
 * entry point. FloatingNavigationBinding2.bind also calls it on that panel's header view, so a
 * missing child here fails the whole panel's binding with this class's exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import views.ViewFinder;

public final class MessageHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final GridView gvUnreadMessages;

  @NonNull
  public final ImageView messagingTypeIcon;

  /**
   * Same object as the private rootView; with no getRoot in this class it is the public way to
   * reach the header root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView threeDotsTv;

  @NonNull
  public final TextView tvTitle;

  private MessageHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull GridView gvUnreadMessages, @NonNull ImageView messagingTypeIcon,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView threeDotsTv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.gvUnreadMessages = gvUnreadMessages;
    this.messagingTypeIcon = messagingTypeIcon;
    this.rootLayout = rootLayout;
    this.threeDotsTv = threeDotsTv;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MessageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five children are checked in this order, and the first one that returns null is the
      // one reported.
      id = R.id.bgImage;
      ImageView bgImage = ViewFinder.findViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.gvUnreadMessages;
      GridView gvUnreadMessages = ViewFinder.findViewById(rootView, id);
      if (gvUnreadMessages == null) {
        break missingId;
      }

      id = R.id.messagingTypeIcon;
      ImageView messagingTypeIcon = ViewFinder.findViewById(rootView, id);
      if (messagingTypeIcon == null) {
        break missingId;
      }

      id = R.id.threeDotsTv;
      TextView threeDotsTv = ViewFinder.findViewById(rootView, id);
      if (threeDotsTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs after all five lookups, so it fails for a wrong root type only once every
      // child was found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new MessageHeaderBinding((ConstraintLayout) rootView, bgImage, gvUnreadMessages,
          messagingTypeIcon, rootLayout, threeDotsTv, tvTitle);
    }
    // When this bind runs nested inside the panel binding, this message names the header's inner
    // id, not vgHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
