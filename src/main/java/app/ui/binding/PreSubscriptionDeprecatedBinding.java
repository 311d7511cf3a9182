/*
 * Binds the layout R.layout.activity_pre_subscription_deprecated: a confirm button, three texts, a
 * ViewPager2 and a CircleIndicator3 dot indicator. Either inflate overload ends in bind, which
 * looks up all six children by ID and throws a NullPointerException naming the first one missing.
 * getRoot exposes the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dravinor.R;

import me.relex.circleindicator.CircleIndicator3;

import androidx.viewbinding.ViewBindings;

public final class PreSubscriptionDeprecatedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button understandButton;

  @NonNull
  public final TextView ourUserSayText;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final TextView welcomeDescriptionText;

  /**
   * Page-dot indicator view from the me.relex library; bind does not link it to feedbackPager.
   */
  @NonNull
  public final CircleIndicator3 userFeedbackIndicator;

  @NonNull
  public final ViewPager2 feedbackPager;

  private PreSubscriptionDeprecatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button understandButton, @NonNull TextView ourUserSayText,
      @NonNull TextView welcomeText, @NonNull TextView welcomeDescriptionText,
      @NonNull CircleIndicator3 userFeedbackIndicator, @NonNull ViewPager2 feedbackPager) {
    this.rootView = rootView;
    this.understandButton = understandButton;
    this.ourUserSayText = ourUserSayText;
    this.welcomeText = welcomeText;
    this.welcomeDescriptionText = welcomeDescriptionText;
    this.userFeedbackIndicator = userFeedbackIndicator;
    this.feedbackPager = feedbackPager;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreSubscriptionDeprecatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the inflated root gets no layout parameters from a
    // container and is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreSubscriptionDeprecatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with a non-null parent, the inflater still uses it for
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_pre_subscription_deprecated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreSubscriptionDeprecatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btUnderstand;
      Button understandButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (understandButton == null) {
        break missingId;
      }
      id = R.id.tvOurUserSay;
      TextView ourUserSayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ourUserSayText == null) {
        break missingId;
      }
      id = R.id.tvWelcome;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }
      id = R.id.tvWelcomeDescription;
      TextView welcomeDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeDescriptionText == null) {
        break missingId;
      }
      id = R.id.userFeedbackDot;
      CircleIndicator3 userFeedbackIndicator = (CircleIndicator3) ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackIndicator == null) {
        break missingId;
      }
      id = R.id.vpUserFeedback;
      ViewPager2 feedbackPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (feedbackPager == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast throws ClassCastException if the layout's top
      // view is not a ConstraintLayout.
      return new PreSubscriptionDeprecatedBinding((ConstraintLayout) rootView, understandButton, ourUserSayText,
          welcomeText, welcomeDescriptionText, userFeedbackIndicator, feedbackPager);
    }
    // For example, if only tvWelcome is absent, btUnderstand and tvOurUserSay pass, the break
    // leaves id at R.id.tvWelcome, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
