/*
 * Binds a feedback card layout, with a star image, a feedback text and a user name text, under a
 * FrameLayout root. The one-argument inflate passes a null parent and does not attach. The
 * three-argument form inflates detached and adds the root to viewGroup when asked. Both then go
 * through bind, which checks the three children in order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravinor.R;
import views.ViewFinder;

public final class UserFeedbackBinding {
  private final FrameLayout rootView;
  public final ImageView ivFeedbackStars;
  public final TextView tvUserFeedback;
  public final TextView tvUserName;

  private UserFeedbackBinding(FrameLayout frameLayout, ImageView imageView, TextView textView,
      TextView textView2) {
    this.rootView = frameLayout;
    this.ivFeedbackStars = imageView;
    this.tvUserFeedback = textView;
    this.tvUserName = textView2;
  }

  public FrameLayout getRoot() {
    return this.rootView;
  }

  public static UserFeedbackBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static UserFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
      boolean z) {
    // attachToRoot stays false so the card root, not viewGroup, is returned and bound; z true with
    // a null viewGroup fails at addView.
    View inflate = layoutInflater.inflate(R.layout.widget_pre_subscription_user_feedback_deprecated,
        viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public static UserFeedbackBinding bind(View view) {
    // i holds the id of the view being looked up, for the error message.
    int i = R.id.ivFeedbackStars;
    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.ivFeedbackStars);
    if (imageView != null) {
      i = R.id.tvUserFeedback;
      TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.tvUserFeedback);
      if (textView != null) {
        i = R.id.tvUserName;
        TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.tvUserName);
        if (textView2 != null) {
          // The root is cast only here, after all three children are found, and it is stored only
          // as the private root behind getRoot.
          return new UserFeedbackBinding((FrameLayout) view, imageView, textView, textView2);
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
