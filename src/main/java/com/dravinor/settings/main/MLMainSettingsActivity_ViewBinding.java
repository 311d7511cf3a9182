/*
 * Connects the clickable views of the main settings layout to MLMainSettingsActivity's handlers.
 * The constructor looks up each view id, installs a debounced click listener that calls the
 * matching target method, and stores the view in a field. unbind clears each listener, each field
 * and the target reference. The class expects one constructor call followed by at most one unbind,
 * and a second unbind throws IllegalStateException. Several ids lead to handlers with different
 * names, such as ivBackground1 to onAddDriveModeClicked and vgDrivingScore to
 * onDrivingBehaviorClicked.
 */
package com.dravinor.settings.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravinor.R;

public class MLMainSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is what marks the bindings as already released.
   */
  private MLMainSettingsActivity target;

  /**
   * Each view field is kept only so that unbind can remove its click listener and then drop the
   * reference.
   */
  private View viewBugReport;

  private View viewAddHomeScreenWidget;

  private View viewUpgrade;

  private View viewAddDriveMode;

  private View viewNotifications;

  private View viewMyAccounts;

  private View viewAdvancedSettings;

  private View viewTutorial;

  private View viewDrivingScore;

  private View viewDrivingBehaviorSwitch;

  private View viewMediaWithAndroidAuto;

  private View viewMediaWithAndroidAutoSwitch;

  private View viewAlexa;

  private View viewSupport;

  private View viewSettings;

  private View viewApply;

  private View viewPrivacy;

  private View viewRateUS;

  private View viewTerms;

  /**
   * source is the root that is searched. All nineteen views must be present in it, or setup stops
   * at the first missing id.
   */
  public MLMainSettingsActivity_ViewBinding(MLMainSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
    // names the handler in that message.
    view = Utils.findRequiredView(source, R.id.vgBugReport, "method 'onReportBugClicked'");
    viewBugReport = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted on the main thread,
    // has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportBugClicked();
      }
    });
    // A tap on the ivBackground2 image starts the home-screen widget pin request.
    view = Utils.findRequiredView(source, R.id.ivBackground2, "method 'onAddHomeScreenWidgetClicked'");
    viewAddHomeScreenWidget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddHomeScreenWidgetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgUpgrade, "method 'onUpgradeClicked'");
    viewUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackground1, "method 'onAddDriveModeClicked'");
    viewAddDriveMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddDriveModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgNotifications, "method 'onNotificationsClicked'");
    viewNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgMyAccounts, "method 'onMyAccountsClicked'");
    viewMyAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyAccountsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgAdvancedSettings, "method 'onAppSettingsClicked'");
    viewAdvancedSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial, "method 'onTutorialClicked'");
    viewTutorial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTutorialClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgDrivingScore, "method 'onDrivingBehaviorClicked'");
    viewDrivingScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrivingBehaviorClicked();
      }
    });
    // The switch and its row are bound separately. The switch calls
    // onDrivingBehaviorSwitchClicked, which reverts the switch's own toggle; the row,
    // vgDrivingScore, calls onDrivingBehaviorClicked directly.
    view = Utils.findRequiredView(source, R.id.stDrivingBehavior, "method 'onDrivingBehaviorSwitchClicked'");
    viewDrivingBehaviorSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrivingBehaviorSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgMediaWithAndroidAuto, "method 'onMediaWithAndroidAutoClicked'");
    viewMediaWithAndroidAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaWithAndroidAutoClicked();
      }
    });
    // Same split for the media option: the row and the switch have their own handlers.
    view = Utils.findRequiredView(source, R.id.stMediaWithAndroidAuto, "method 'onMediaWithAndroidAutoSwitchClicked'");
    viewMediaWithAndroidAutoSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaWithAndroidAutoSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgAlexa, "method 'onAlexaAndGoogleHomeClicked'");
    viewAlexa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlexaAndGoogleHomeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgSupport, "method 'onSupportClicked'");
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgSettings, "method 'onSettingsClicked'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    // This btApply id is looked up in the activity layout; the promo-code dialog's own btApply
    // gets its listener inside onApplyPromoCodeClicked.
    view = Utils.findRequiredView(source, R.id.btApply, "method 'onApplyPromoCodeClicked'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyPromoCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btPrivacy, "method 'onPrivacyPolicyClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgRateUS, "method 'onRateUSClicked'");
    viewRateUS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateUSClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btTerms, "method 'onTermsAndConditionsClicked'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsAndConditionsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target acts as the marker, so once it is null any further call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, so the views stop calling into the
    // activity even if they outlive this binding.
    viewBugReport.setOnClickListener(null);
    viewBugReport = null;
    viewAddHomeScreenWidget.setOnClickListener(null);
    viewAddHomeScreenWidget = null;
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewAddDriveMode.setOnClickListener(null);
    viewAddDriveMode = null;
    viewNotifications.setOnClickListener(null);
    viewNotifications = null;
    viewMyAccounts.setOnClickListener(null);
    viewMyAccounts = null;
    viewAdvancedSettings.setOnClickListener(null);
    viewAdvancedSettings = null;
    viewTutorial.setOnClickListener(null);
    viewTutorial = null;
    viewDrivingScore.setOnClickListener(null);
    viewDrivingScore = null;
    viewDrivingBehaviorSwitch.setOnClickListener(null);
    viewDrivingBehaviorSwitch = null;
    viewMediaWithAndroidAuto.setOnClickListener(null);
    viewMediaWithAndroidAuto = null;
    viewMediaWithAndroidAutoSwitch.setOnClickListener(null);
    viewMediaWithAndroidAutoSwitch = null;
    viewAlexa.setOnClickListener(null);
    viewAlexa = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewRateUS.setOnClickListener(null);
    viewRateUS = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
  }
}
