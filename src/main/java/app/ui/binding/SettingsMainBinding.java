/*
 * Binds the main settings screen from R.layout.activity_settings_main, whose root is a
 * RelativeLayout rather than a ConstraintLayout. The result exposes thirty-one child views: three
 * buttons, seven images, two SwitchCompat toggles, a toolbar and its title, a tutorial
 * ConstraintLayout, two tutorial texts, a bottom LinearLayout and thirteen LinearLayout rows with
 * vg-prefixed IDs. Both inflate overloads feed bind, which looks up every child by ID in a fixed
 * order. It stops at the first missing one with a NullPointerException naming it, and getRoot
 * hands back the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsMainBinding {
  /**
   * This is the only field typed RelativeLayout. bind casts the incoming root to it, so the
   * layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the snake_case ID bottom_navigation, unlike the camelCase IDs used for most other
   * children.
   */
  @NonNull
  public final LinearLayout bottomNavigation;

  /**
   * Three buttons found under btApply, btPrivacy and btTerms; bind looks them up in that order
   * right after bottom_navigation.
   */
  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button privacyButton;

  @NonNull
  public final Button termsButton;

  /**
   * Seven images follow, under ivBackground, ivBackground1, ivBackground2, ivDriveMode,
   * ivDriveModeWidget, ivPhone and ivPlay. Each cast requires an ImageView or subclass at that ID.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView backgroundImage1;

  @NonNull
  public final ImageView backgroundImage2;

  @NonNull
  public final ImageView driveModeImage;

  @NonNull
  public final ImageView driveModeWidgetImage;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final ImageView playImage;

  /**
   * Toggles are typed as the AppCompat SwitchCompat, so the layout must declare that class or a
   * subclass, not the platform Switch.
   */
  @NonNull
  public final SwitchCompat drivingBehaviorSwitch;

  @NonNull
  public final SwitchCompat mediaWithAndroidAutoSwitch;

  /**
   * Toolbar and its title use the IDs toolbar and toolbar_title, the same IDs
   * SettingsFavoritesAppsBinding looks up in its own layout.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Found under R.id.tutorial; it is the only ConstraintLayout in this binding, while the root is
   * a RelativeLayout.
   */
  @NonNull
  public final ConstraintLayout tutorialLayout;

  /**
   * Two TextViews under tvAddDriveModeNextToAirPlane and tvDriveModeWidgetToHomeScreen, looked up
   * right after the tutorial container.
   */
  @NonNull
  public final TextView addDriveModeNextToAirPlaneText;

  @NonNull
  public final TextView driveModeWidgetToHomeScreenText;

  /**
   * Thirteen LinearLayout rows with vg-prefixed IDs follow, from vgAddDriveMode to vgUpgrade; bind
   * checks them after all other children.
   */
  @NonNull
  public final LinearLayout addDriveModeLayout;

  @NonNull
  public final LinearLayout advancedSettingsLayout;

  @NonNull
  public final LinearLayout alexaLayout;

  @NonNull
  public final LinearLayout bugReportLayout;

  @NonNull
  public final LinearLayout drivingScoreLayout;

  @NonNull
  public final LinearLayout mediaWithAndroidAutoLayout;

  @NonNull
  public final LinearLayout myAccountsLayout;

  @NonNull
  public final LinearLayout notificationsLayout;

  @NonNull
  public final LinearLayout rateUsLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final LinearLayout tutorialVideoLayout;

  @NonNull
  public final LinearLayout upgradeLayout;

  /**
   * Argument order matches the lookup order in bind, root first. With thirty-two views of few
   * distinct types, swapping two same-typed arguments compiles without error, so edits must keep
   * both lists aligned.
   */
  private SettingsMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomNavigation, @NonNull Button applyButton,
      @NonNull Button privacyButton, @NonNull Button termsButton,
      @NonNull ImageView backgroundImage, @NonNull ImageView backgroundImage1,
      @NonNull ImageView backgroundImage2, @NonNull ImageView driveModeImage,
      @NonNull ImageView driveModeWidgetImage, @NonNull ImageView phoneImage,
      @NonNull ImageView playImage, @NonNull SwitchCompat drivingBehaviorSwitch,
      @NonNull SwitchCompat mediaWithAndroidAutoSwitch, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull ConstraintLayout tutorialLayout,
      @NonNull TextView addDriveModeNextToAirPlaneText,
      @NonNull TextView driveModeWidgetToHomeScreenText,
      @NonNull LinearLayout addDriveModeLayout, @NonNull LinearLayout advancedSettingsLayout,
      @NonNull LinearLayout alexaLayout, @NonNull LinearLayout bugReportLayout,
      @NonNull LinearLayout drivingScoreLayout, @NonNull LinearLayout mediaWithAndroidAutoLayout,
      @NonNull LinearLayout myAccountsLayout, @NonNull LinearLayout notificationsLayout,
      @NonNull LinearLayout rateUsLayout, @NonNull LinearLayout settingsLayout,
      @NonNull LinearLayout supportLayout, @NonNull LinearLayout tutorialVideoLayout,
      @NonNull LinearLayout upgradeLayout) {
    // Plain field copies; all fields are final, so a binding never points at other views after
    // construction.
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.applyButton = applyButton;
    this.privacyButton = privacyButton;
    this.termsButton = termsButton;
    this.backgroundImage = backgroundImage;
    this.backgroundImage1 = backgroundImage1;
    this.backgroundImage2 = backgroundImage2;
    this.driveModeImage = driveModeImage;
    this.driveModeWidgetImage = driveModeWidgetImage;
    this.phoneImage = phoneImage;
    this.playImage = playImage;
    this.drivingBehaviorSwitch = drivingBehaviorSwitch;
    this.mediaWithAndroidAutoSwitch = mediaWithAndroidAutoSwitch;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tutorialLayout = tutorialLayout;
    this.addDriveModeNextToAirPlaneText = addDriveModeNextToAirPlaneText;
    this.driveModeWidgetToHomeScreenText = driveModeWidgetToHomeScreenText;
    this.addDriveModeLayout = addDriveModeLayout;
    this.advancedSettingsLayout = advancedSettingsLayout;
    this.alexaLayout = alexaLayout;
    this.bugReportLayout = bugReportLayout;
    this.drivingScoreLayout = drivingScoreLayout;
    this.mediaWithAndroidAutoLayout = mediaWithAndroidAutoLayout;
    this.myAccountsLayout = myAccountsLayout;
    this.notificationsLayout = notificationsLayout;
    this.rateUsLayout = rateUsLayout;
    this.settingsLayout = settingsLayout;
    this.supportLayout = supportLayout;
    this.tutorialVideoLayout = tutorialVideoLayout;
    this.upgradeLayout = upgradeLayout;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout to match the layout's top element.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller shows the result through
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own RelativeLayout, which bind needs. The
    // parent, if given, only supplies layout parameters until addView attaches it.
    View root = inflater.inflate(R.layout.activity_settings_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes id first and breaks on null, so after the block id names the first
    // missing child. The checks run in alphabetical order of ID names. For example, with vgAlexa
    // and btTerms both absent, btTerms is found missing first and vgAlexa is never searched.
    missingId: {
      id = R.id.bottom_navigation;
      // findChildViewById searches the views under rootView, excluding rootView itself, so the
      // root's own ID never satisfies a lookup.
      LinearLayout bottomNavigation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      id = R.id.btApply;
      Button applyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }
      id = R.id.btPrivacy;
      Button privacyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }
      id = R.id.btTerms;
      Button termsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }
      id = R.id.ivBackground;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }
      id = R.id.ivBackground1;
      ImageView backgroundImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage1 == null) {
        break missingId;
      }
      id = R.id.ivBackground2;
      ImageView backgroundImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage2 == null) {
        break missingId;
      }
      id = R.id.ivDriveMode;
      ImageView driveModeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (driveModeImage == null) {
        break missingId;
      }
      id = R.id.ivDriveModeWidget;
      ImageView driveModeWidgetImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (driveModeWidgetImage == null) {
        break missingId;
      }
      id = R.id.ivPhone;
      ImageView phoneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }
      id = R.id.ivPlay;
      ImageView playImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }
      id = R.id.stDrivingBehavior;
      // A view under stDrivingBehavior that is not a SwitchCompat throws ClassCastException here
      // rather than the missing-view error.
      SwitchCompat drivingBehaviorSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (drivingBehaviorSwitch == null) {
        break missingId;
      }
      id = R.id.stMediaWithAndroidAuto;
      SwitchCompat mediaWithAndroidAutoSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (mediaWithAndroidAutoSwitch == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.tutorial;
      // Typed ConstraintLayout, so changing the tutorial container in the layout to another class
      // needs this cast and the field updated too.
      ConstraintLayout tutorialLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }
      id = R.id.tvAddDriveModeNextToAirPlane;
      TextView addDriveModeNextToAirPlaneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addDriveModeNextToAirPlaneText == null) {
        break missingId;
      }
      id = R.id.tvDriveModeWidgetToHomeScreen;
      TextView driveModeWidgetToHomeScreenText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driveModeWidgetToHomeScreenText == null) {
        break missingId;
      }
      // First of the vg rows. From here to vgUpgrade every row is required, so removing any row
      // from the layout breaks binding of the whole screen.
      id = R.id.vgAddDriveMode;
      LinearLayout addDriveModeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addDriveModeLayout == null) {
        break missingId;
      }
      id = R.id.vgAdvancedSettings;
      LinearLayout advancedSettingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (advancedSettingsLayout == null) {
        break missingId;
      }
      id = R.id.vgAlexa;
      LinearLayout alexaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alexaLayout == null) {
        break missingId;
      }
      id = R.id.vgBugReport;
      LinearLayout bugReportLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bugReportLayout == null) {
        break missingId;
      }
      id = R.id.vgDrivingScore;
      LinearLayout drivingScoreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drivingScoreLayout == null) {
        break missingId;
      }
      id = R.id.vgMediaWithAndroidAuto;
      LinearLayout mediaWithAndroidAutoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaWithAndroidAutoLayout == null) {
        break missingId;
      }
      id = R.id.vgMyAccounts;
      LinearLayout myAccountsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (myAccountsLayout == null) {
        break missingId;
      }
      id = R.id.vgNotifications;
      LinearLayout notificationsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationsLayout == null) {
        break missingId;
      }
      id = R.id.vgRateUS;
      LinearLayout rateUsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateUsLayout == null) {
        break missingId;
      }
      id = R.id.vgSettings;
      LinearLayout settingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }
      id = R.id.vgSupport;
      LinearLayout supportLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }
      id = R.id.vgTutorialVideo;
      LinearLayout tutorialVideoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tutorialVideoLayout == null) {
        break missingId;
      }
      id = R.id.vgUpgrade;
      // Last lookup; reaching the constructor means all thirty-one children were found.
      LinearLayout upgradeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup succeeds, so a wrong root type
      // surfaces only once all IDs are present.
      return new SettingsMainBinding((RelativeLayout) rootView, bottomNavigation, applyButton,
          privacyButton, termsButton, backgroundImage, backgroundImage1, backgroundImage2,
          driveModeImage, driveModeWidgetImage, phoneImage, playImage, drivingBehaviorSwitch,
          mediaWithAndroidAutoSwitch, toolbar, toolbarTitle, tutorialLayout,
          addDriveModeNextToAirPlaneText, driveModeWidgetToHomeScreenText, addDriveModeLayout,
          advancedSettingsLayout, alexaLayout, bugReportLayout, drivingScoreLayout,
          mediaWithAndroidAutoLayout, myAccountsLayout, notificationsLayout, rateUsLayout,
          settingsLayout, supportLayout, tutorialVideoLayout, upgradeLayout);
    }
    // Reachable only through a break. The message is the fixed prefix plus the resource name of
    // id, for example the name of R.id.vgUpgrade when only that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
