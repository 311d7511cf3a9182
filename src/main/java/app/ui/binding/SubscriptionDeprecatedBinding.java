/*
 * Binds the layout inflated from activity_subscription_deprecated into one object of public final
 * fields: a ConstraintLayout root plus 35 children found by id, mixing TextViews, a Button,
 * LinearLayouts and MLSubscriptionFeatureWidget views. Either inflate overload builds the tree and
 * hands its root to bind. bind runs the 35 lookups in a fixed order, and the first null result
 * aborts with an exception naming that id, so an instance is created only once every lookup has
 * succeeded. getRoot returns the root afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;
import com.dravinor.purchase.MLSubscriptionFeatureWidget;
import views.ViewFinder;

/**
 * Every view field is final and set once by the private constructor, so an instance cannot be
 * rewired after bind returns.
 */
public final class SubscriptionDeprecatedBinding {
  private final ConstraintLayout rootView;

  /**
   * bind casts this to TextView, so any TextView subclass under this id passes the cast, Button
   * included.
   */
  public final TextView btGetStarted;

  /**
   * This is cast to Button, so unlike btGetStarted, a plain TextView under this id fails with
   * ClassCastException.
   */
  public final Button btPromoCode;

  public final LinearLayout buttonHolder;

  public final LinearLayout lnLytBotton;

  public final LinearLayout lnLytTop;

  public final TextView tvBestPrice;

  public final TextView tvBestTitle;

  public final TextView tvBestTrialDays;

  public final TextView tvBetterPrice;

  public final TextView tvBetterTitle;

  public final TextView tvBetterTrialDays;

  public final TextView tvBilledAutomatically;

  public final TextView tvExcludedPlan;

  public final TextView tvGoodPrice;

  public final TextView tvGoodTitle;

  public final TextView tvGoodTrialDays;

  public final TextView tvIncludedPlan;

  public final TextView tvTrial;

  public final LinearLayout vgAlexaDrivingScore;

  public final LinearLayout vgBest;

  public final LinearLayout vgBetter;

  public final LinearLayout vgExcludedPlan;

  /**
   * The eight MLSubscriptionFeatureWidget fields are looked up together, after the four
   * LinearLayouts from vgAlexaDrivingScore to vgExcludedPlan and before vgGood.
   */
  public final MLSubscriptionFeatureWidget vgFeatureItemAlexa;

  public final MLSubscriptionFeatureWidget vgFeatureItemAllBusinessChatApps;

  public final MLSubscriptionFeatureWidget vgFeatureItemAllEmailApp;

  public final MLSubscriptionFeatureWidget vgFeatureItemAllMessageTypes;

  public final MLSubscriptionFeatureWidget vgFeatureItemMessenger;

  public final MLSubscriptionFeatureWidget vgFeatureItemTextSMS;

  public final MLSubscriptionFeatureWidget vgFeatureItemWhatsapp;

  public final MLSubscriptionFeatureWidget vgFeatureItemsDrivingScore;

  /**
   * The lookup order in bind follows the ASCII order of the field names, which is why vgGood comes
   * after the feature widgets instead of beside vgBest and vgBetter.
   */
  public final LinearLayout vgGood;

  public final LinearLayout vgIncludedPlan;

  public final LinearLayout vgMessengeEmailChat1;

  public final LinearLayout vgMessengeEmailChat2;

  public final LinearLayout vgTextSmsWhatsapp;

  /**
   * Being private, this constructor can only be reached through bind. Its 36 arguments are
   * positional and many share a type, so swapping two TextView or LinearLayout arguments still
   * compiles yet points a field at the wrong view.
   */
  private SubscriptionDeprecatedBinding(ConstraintLayout rootView,
      TextView btGetStarted, Button btPromoCode,
      LinearLayout buttonHolder, LinearLayout lnLytBotton,
      LinearLayout lnLytTop, TextView tvBestPrice, TextView tvBestTitle,
      TextView tvBestTrialDays, TextView tvBetterPrice,
      TextView tvBetterTitle, TextView tvBetterTrialDays,
      TextView tvBilledAutomatically, TextView tvExcludedPlan,
      TextView tvGoodPrice, TextView tvGoodTitle,
      TextView tvGoodTrialDays, TextView tvIncludedPlan, TextView tvTrial,
      LinearLayout vgAlexaDrivingScore, LinearLayout vgBest,
      LinearLayout vgBetter, LinearLayout vgExcludedPlan,
      MLSubscriptionFeatureWidget vgFeatureItemAlexa,
      MLSubscriptionFeatureWidget vgFeatureItemAllBusinessChatApps,
      MLSubscriptionFeatureWidget vgFeatureItemAllEmailApp,
      MLSubscriptionFeatureWidget vgFeatureItemAllMessageTypes,
      MLSubscriptionFeatureWidget vgFeatureItemMessenger,
      MLSubscriptionFeatureWidget vgFeatureItemTextSMS,
      MLSubscriptionFeatureWidget vgFeatureItemWhatsapp,
      MLSubscriptionFeatureWidget vgFeatureItemsDrivingScore,
      LinearLayout vgGood, LinearLayout vgIncludedPlan,
      LinearLayout vgMessengeEmailChat1, LinearLayout vgMessengeEmailChat2,
      LinearLayout vgTextSmsWhatsapp) {
    this.rootView = rootView;
    this.btGetStarted = btGetStarted;
    this.btPromoCode = btPromoCode;
    this.buttonHolder = buttonHolder;
    this.lnLytBotton = lnLytBotton;
    this.lnLytTop = lnLytTop;
    this.tvBestPrice = tvBestPrice;
    this.tvBestTitle = tvBestTitle;
    this.tvBestTrialDays = tvBestTrialDays;
    this.tvBetterPrice = tvBetterPrice;
    this.tvBetterTitle = tvBetterTitle;
    this.tvBetterTrialDays = tvBetterTrialDays;
    this.tvBilledAutomatically = tvBilledAutomatically;
    this.tvExcludedPlan = tvExcludedPlan;
    this.tvGoodPrice = tvGoodPrice;
    this.tvGoodTitle = tvGoodTitle;
    this.tvGoodTrialDays = tvGoodTrialDays;
    this.tvIncludedPlan = tvIncludedPlan;
    this.tvTrial = tvTrial;
    this.vgAlexaDrivingScore = vgAlexaDrivingScore;
    this.vgBest = vgBest;
    this.vgBetter = vgBetter;
    this.vgExcludedPlan = vgExcludedPlan;
    this.vgFeatureItemAlexa = vgFeatureItemAlexa;
    this.vgFeatureItemAllBusinessChatApps = vgFeatureItemAllBusinessChatApps;
    this.vgFeatureItemAllEmailApp = vgFeatureItemAllEmailApp;
    this.vgFeatureItemAllMessageTypes = vgFeatureItemAllMessageTypes;
    this.vgFeatureItemMessenger = vgFeatureItemMessenger;
    this.vgFeatureItemTextSMS = vgFeatureItemTextSMS;
    this.vgFeatureItemWhatsapp = vgFeatureItemWhatsapp;
    this.vgFeatureItemsDrivingScore = vgFeatureItemsDrivingScore;
    this.vgGood = vgGood;
    this.vgIncludedPlan = vgIncludedPlan;
    this.vgMessengeEmailChat1 = vgMessengeEmailChat1;
    this.vgMessengeEmailChat2 = vgMessengeEmailChat2;
    this.vgTextSmsWhatsapp = vgTextSmsWhatsapp;
  }

  /**
   * Returns the root handed to bind, cast to ConstraintLayout, which is the top of the whole
   * inflated tree.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This shorthand has no parent and does not attach. Inflating against a null parent means the
   * root's own layout_ attributes produce no layout params until it is added to some parent.
   */
  public static SubscriptionDeprecatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubscriptionDeprecatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With a parent given, inflating against it but not attaching still yields layout params from
    // it. The attach step is done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_subscription_deprecated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id to id before the lookup, so at the break id names the view that
   * failed. A view found under an id but of the wrong class fails its cast with ClassCastException
   * before the null check is reached.
   */
  public static SubscriptionDeprecatedBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // btGetStarted is checked first, so a layout missing it fails before any other child is
      // examined.
      id = R.id.btGetStarted;
      TextView btGetStarted = (TextView) ViewFinder.find(rootView, id);
      if (btGetStarted == null) {
        break missingId;
      }

      id = R.id.btPromoCode;
      Button btPromoCode = (Button) ViewFinder.find(rootView, id);
      if (btPromoCode == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      LinearLayout buttonHolder = (LinearLayout) ViewFinder.find(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.lnLytBotton;
      LinearLayout lnLytBotton = (LinearLayout) ViewFinder.find(rootView, id);
      if (lnLytBotton == null) {
        break missingId;
      }

      id = R.id.lnLytTop;
      LinearLayout lnLytTop = (LinearLayout) ViewFinder.find(rootView, id);
      if (lnLytTop == null) {
        break missingId;
      }

      id = R.id.tvBestPrice;
      TextView tvBestPrice = (TextView) ViewFinder.find(rootView, id);
      if (tvBestPrice == null) {
        break missingId;
      }

      id = R.id.tvBestTitle;
      TextView tvBestTitle = (TextView) ViewFinder.find(rootView, id);
      if (tvBestTitle == null) {
        break missingId;
      }

      id = R.id.tvBestTrialDays;
      TextView tvBestTrialDays = (TextView) ViewFinder.find(rootView, id);
      if (tvBestTrialDays == null) {
        break missingId;
      }

      id = R.id.tvBetterPrice;
      TextView tvBetterPrice = (TextView) ViewFinder.find(rootView, id);
      if (tvBetterPrice == null) {
        break missingId;
      }

      id = R.id.tvBetterTitle;
      TextView tvBetterTitle = (TextView) ViewFinder.find(rootView, id);
      if (tvBetterTitle == null) {
        break missingId;
      }

      id = R.id.tvBetterTrialDays;
      TextView tvBetterTrialDays = (TextView) ViewFinder.find(rootView, id);
      if (tvBetterTrialDays == null) {
        break missingId;
      }

      id = R.id.tvBilledAutomatically;
      TextView tvBilledAutomatically = (TextView) ViewFinder.find(rootView, id);
      if (tvBilledAutomatically == null) {
        break missingId;
      }

      id = R.id.tvExcludedPlan;
      TextView tvExcludedPlan = (TextView) ViewFinder.find(rootView, id);
      if (tvExcludedPlan == null) {
        break missingId;
      }

      id = R.id.tvGoodPrice;
      TextView tvGoodPrice = (TextView) ViewFinder.find(rootView, id);
      if (tvGoodPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodTitle;
      TextView tvGoodTitle = (TextView) ViewFinder.find(rootView, id);
      if (tvGoodTitle == null) {
        break missingId;
      }

      id = R.id.tvGoodTrialDays;
      TextView tvGoodTrialDays = (TextView) ViewFinder.find(rootView, id);
      if (tvGoodTrialDays == null) {
        break missingId;
      }

      id = R.id.tvIncludedPlan;
      TextView tvIncludedPlan = (TextView) ViewFinder.find(rootView, id);
      if (tvIncludedPlan == null) {
        break missingId;
      }

      id = R.id.tvTrial;
      TextView tvTrial = (TextView) ViewFinder.find(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      // The LinearLayout groups start here. Each result is cast to LinearLayout, so a different
      // ViewGroup type under one of these ids throws ClassCastException.
      id = R.id.vgAlexaDrivingScore;
      LinearLayout vgAlexaDrivingScore = (LinearLayout) ViewFinder.find(rootView, id);
      if (vgAlexaDrivingScore == null) {
        break missingId;
      }

      id = R.id.vgBest;
      LinearLayout vgBest = (LinearLayout) ViewFinder.find(rootView, id);
      if (vgBest == null) {
        break missingId;
      }

      id = R.id.vgBetter;
      LinearLayout vgBetter = (LinearLayout) ViewFinder.find(rootView, id);
      if (vgBetter == null) {
        break missingId;
      }

      id = R.id.vgExcludedPlan;
      LinearLayout vgExcludedPlan = (LinearLayout) ViewFinder.find(rootView, id);
      if (vgExcludedPlan == null) {
        break missingId;
      }

      // Each widget result is cast to MLSubscriptionFeatureWidget before the null check, so a view
      // of another class under this id throws at the cast instead of producing the missing-view
      // message.
      id = R.id.vgFeatureItemAlexa;
      MLSubscriptionFeatureWidget vgFeatureItemAlexa = (MLSubscriptionFeatureWidget) ViewFinder.find(rootView, id);
      if (vgFeatureItemAlexa == null) {
        break missingId;
      }

      id = R.id.vgFeatureItemAllBusinessChatApps;
      MLSubscriptionFeatureWidget vgFeatureItemAllBusinessChatApps = (MLSubscriptionFeatureWidget) ViewFinder.find(rootView, id);
      if (vgFeatureItemAllBusinessChatApps == null) {
        break missingId;
      }

      id = R.id.vgFeatureItemAllEmailApp;
      MLSubscriptionFeatureWidget vgFeatureItemAllEmailApp = (MLSubscriptionFeatureWidget) ViewFinder.find(rootView, id);
      if (vgFeatureItemAllEmailApp == null) {
        break missingId;
      }

      id = R.id.vgFeatureItemAllMessageTypes;
      MLSubscriptionFeatureWidget vgFeatureItemAllMessageTypes = (MLSubscriptionFeatureWidget) ViewFinder.find(rootView, id);
      if (vgFeatureItemAllMessageTypes == null) {
        break missingId;
      }

      id = R.id.vgFeatureItemMessenger;
      MLSubscriptionFeatureWidget vgFeatureItemMessenger = (MLSubscriptionFeatureWidget) ViewFinder.find(rootView, id);
      if (vgFeatureItemMessenger == null) {
        break missingId;
      }

      id = R.id.vgFeatureItemTextSMS;
      MLSubscriptionFeatureWidget vgFeatureItemTextSMS = (MLSubscriptionFeatureWidget) ViewFinder.find(rootView, id);
      if (vgFeatureItemTextSMS == null) {
        break missingId;
      }

      id = R.id.vgFeatureItemWhatsapp;
      MLSubscriptionFeatureWidget vgFeatureItemWhatsapp = (MLSubscriptionFeatureWidget) ViewFinder.find(rootView, id);
      if (vgFeatureItemWhatsapp == null) {
        break missingId;
      }

      id = R.id.vgFeatureItemsDrivingScore;
      MLSubscriptionFeatureWidget vgFeatureItemsDrivingScore = (MLSubscriptionFeatureWidget) ViewFinder.find(rootView, id);
      if (vgFeatureItemsDrivingScore == null) {
        break missingId;
      }

      id = R.id.vgGood;
      LinearLayout vgGood = (LinearLayout) ViewFinder.find(rootView, id);
      if (vgGood == null) {
        break missingId;
      }

      id = R.id.vgIncludedPlan;
      LinearLayout vgIncludedPlan = (LinearLayout) ViewFinder.find(rootView, id);
      if (vgIncludedPlan == null) {
        break missingId;
      }

      id = R.id.vgMessengeEmailChat1;
      LinearLayout vgMessengeEmailChat1 = (LinearLayout) ViewFinder.find(rootView, id);
      if (vgMessengeEmailChat1 == null) {
        break missingId;
      }

      id = R.id.vgMessengeEmailChat2;
      LinearLayout vgMessengeEmailChat2 = (LinearLayout) ViewFinder.find(rootView, id);
      if (vgMessengeEmailChat2 == null) {
        break missingId;
      }

      // This is the last lookup: if only vgTextSmsWhatsapp is missing, all 34 earlier lookups
      // still run before the exception.
      id = R.id.vgTextSmsWhatsapp;
      LinearLayout vgTextSmsWhatsapp = (LinearLayout) ViewFinder.find(rootView, id);
      if (vgTextSmsWhatsapp == null) {
        break missingId;
      }

      // Reached only when all 35 lookups were non-null. The root is cast to ConstraintLayout here,
      // so a root of another type passes every lookup and only then fails with ClassCastException.
      return new SubscriptionDeprecatedBinding((ConstraintLayout) rootView, btGetStarted,
          btPromoCode, buttonHolder, lnLytBotton, lnLytTop, tvBestPrice, tvBestTitle, tvBestTrialDays,
          tvBetterPrice, tvBetterTitle, tvBetterTrialDays, tvBilledAutomatically, tvExcludedPlan,
          tvGoodPrice, tvGoodTitle, tvGoodTrialDays, tvIncludedPlan, tvTrial, vgAlexaDrivingScore,
          vgBest, vgBetter, vgExcludedPlan, vgFeatureItemAlexa, vgFeatureItemAllBusinessChatApps,
          vgFeatureItemAllEmailApp, vgFeatureItemAllMessageTypes, vgFeatureItemMessenger,
          vgFeatureItemTextSMS, vgFeatureItemWhatsapp, vgFeatureItemsDrivingScore, vgGood,
          vgIncludedPlan, vgMessengeEmailChat1, vgMessengeEmailChat2, vgTextSmsWhatsapp);
    }
    // The String local may share the label's name because Java labels live in their own namespace.
    // getResourceName gives the package:type/entry form, so a missing tvTrial yields a message
    // ending in id/tvTrial.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
