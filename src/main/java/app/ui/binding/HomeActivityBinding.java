/*
 * Binds the activity_home layout to typed fields, most of them app custom widgets. inflate builds
 * the tree and passes its root to bind. bind looks up each child ID in a fixed order, casts it to
 * the field's class and, once every one is found, hands them to the private constructor. The first
 * ID that finds nothing ends the lookups with a NullPointerException naming it. getRoot returns
 * the root ConstraintLayout, which is also exposed as rootLayout, and the one-argument inflate is
 * shorthand for inflating with no parent and no attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.dravinor.R;
import com.dravinor.refactoring.utils.custom_views.AudioWidget;
import com.dravinor.refactoring.utils.custom_views.BottomNavigationWidget;
import com.dravinor.refactoring.utils.custom_views.ButtonModuleWidget;
import com.dravinor.refactoring.utils.custom_views.FavoriteAppsWidget;
import com.dravinor.refactoring.utils.custom_views.FavoriteLocationsContactsWidget;
import com.dravinor.refactoring.utils.custom_views.MLSetupWidget;
import com.dravinor.refactoring.utils.custom_views.NavigationWidget;
import com.dravinor.refactoring.utils.custom_views.VolumeControlWidget;
import com.dravinor.services.floating_navigation.MLFloatingNavigationWidget;

import androidx.viewbinding.ViewBindings;

public final class HomeActivityBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * appShortcutsButton, locationsAndContactsButton, readMyCalendarButton, readMyMessagesButton and
   * volumeButton share the ButtonModuleWidget class and are told apart only by the ID each is
   * found under.
   */
  @NonNull
  public final ButtonModuleWidget appShortcutsButton;

  @NonNull
  public final AudioWidget audioWidget;

  /**
   * Typed as ConstraintLayout, so the layout entry under this ID must be a ConstraintLayout or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final ConstraintLayout backToDashboardBtn;

  @NonNull
  public final BottomNavigationWidget bottomNavigationWidget;

  @NonNull
  public final ProgressBar driveScoreProgress;

  @NonNull
  public final FavoriteAppsWidget favoriteAppsWidget;

  /**
   * A Guideline is a ConstraintLayout positioning helper, but it is still a View, so it goes
   * through the same lookup and null check as the other fields.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivEmergency;

  @NonNull
  public final ImageView ivGradientBackground;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivVoiceCommands;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final FavoriteLocationsContactsWidget locationContactsWidget;

  @NonNull
  public final ButtonModuleWidget locationsAndContactsButton;

  @NonNull
  public final NavigationWidget navigationWidget;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ButtonModuleWidget readMyCalendarButton;

  @NonNull
  public final ButtonModuleWidget readMyMessagesButton;

  /**
   * The root itself rather than a child; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout scrollViewHolder;

  @NonNull
  public final MLSetupWidget setupWidget;

  @NonNull
  public final TextView tvDriveScore;

  @NonNull
  public final TextView tvWeather;

  /**
   * Its class comes from the services package, while the other custom widgets come from
   * custom_views. As with them, the cast in bind needs the layout to declare that class or a
   * subclass.
   */
  @NonNull
  public final MLFloatingNavigationWidget vgFloatingNavigationWidget;

  @NonNull
  public final ButtonModuleWidget volumeButton;

  @NonNull
  public final VolumeControlWidget volumeControlWidget;

  /**
   * Private; only bind calls it, after every lookup has returned non-null, so no final field is
   * null once an instance exists. Many parameters share a type, such as the five
   * ButtonModuleWidget ones, so argument order must match this list exactly.
   */
  private HomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonModuleWidget appShortcutsButton, @NonNull AudioWidget audioWidget,
      @NonNull ConstraintLayout backToDashboardBtn,
      @NonNull BottomNavigationWidget bottomNavigationWidget,
      @NonNull ProgressBar driveScoreProgress, @NonNull FavoriteAppsWidget favoriteAppsWidget,
      @NonNull Guideline guideline3, @NonNull ConstraintLayout header,
      @NonNull ImageView ivEmergency, @NonNull ImageView ivGradientBackground,
      @NonNull ImageView ivSettings, @NonNull ImageView ivVoiceCommands,
      @NonNull ImageView ivWeatherIcon,
      @NonNull FavoriteLocationsContactsWidget locationContactsWidget,
      @NonNull ButtonModuleWidget locationsAndContactsButton,
      @NonNull NavigationWidget navigationWidget, @NonNull NestedScrollView nestedScrollView,
      @NonNull ButtonModuleWidget readMyCalendarButton,
      @NonNull ButtonModuleWidget readMyMessagesButton,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout scrollViewHolder,
      @NonNull MLSetupWidget setupWidget, @NonNull TextView tvDriveScore, @NonNull TextView tvWeather,
      @NonNull MLFloatingNavigationWidget vgFloatingNavigationWidget,
      @NonNull ButtonModuleWidget volumeButton,
      @NonNull VolumeControlWidget volumeControlWidget) {
    this.rootView = rootView;
    this.appShortcutsButton = appShortcutsButton;
    this.audioWidget = audioWidget;
    this.backToDashboardBtn = backToDashboardBtn;
    this.bottomNavigationWidget = bottomNavigationWidget;
    this.driveScoreProgress = driveScoreProgress;
    this.favoriteAppsWidget = favoriteAppsWidget;
    this.guideline3 = guideline3;
    this.header = header;
    this.ivEmergency = ivEmergency;
    this.ivGradientBackground = ivGradientBackground;
    this.ivSettings = ivSettings;
    this.ivVoiceCommands = ivVoiceCommands;
    this.ivWeatherIcon = ivWeatherIcon;
    this.locationContactsWidget = locationContactsWidget;
    this.locationsAndContactsButton = locationsAndContactsButton;
    this.navigationWidget = navigationWidget;
    this.nestedScrollView = nestedScrollView;
    this.readMyCalendarButton = readMyCalendarButton;
    this.readMyMessagesButton = readMyMessagesButton;
    this.rootLayout = rootLayout;
    this.scrollViewHolder = scrollViewHolder;
    this.setupWidget = setupWidget;
    this.tvDriveScore = tvDriveScore;
    this.tvWeather = tvWeather;
    this.vgFloatingNavigationWidget = vgFloatingNavigationWidget;
    this.volumeButton = volumeButton;
    this.volumeControlWidget = volumeControlWidget;
  }

  /**
   * Returns the root given to bind, whether it was inflated by this class or supplied by the
   * caller.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so layout_
    // attributes on the root element are not applied until something adds the root with params of
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater derive the root's layout params
    // from it. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws even though root may already sit in
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding all the IDs below, not only one
   * made by inflate. A view of the wrong class for its ID throws ClassCastException at that cast
   * instead of the missing-view exception.
   */
  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each step sets id, looks the view up and breaks out on null, so the order below decides
    // which ID is reported when several are missing. For example, with both header and tvWeather
    // absent, the break at header happens first and tvWeather is never looked up.
    missingId: {
      id = R.id.appShortcutsButton;
      ButtonModuleWidget appShortcutsButton = (ButtonModuleWidget) ViewBindings.findChildViewById(rootView, id);
      if (appShortcutsButton == null) {
        break missingId;
      }

      id = R.id.audioWidget;
      AudioWidget audioWidget = (AudioWidget) ViewBindings.findChildViewById(rootView, id);
      if (audioWidget == null) {
        break missingId;
      }

      id = R.id.backToDashboardBtn;
      ConstraintLayout backToDashboardBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (backToDashboardBtn == null) {
        break missingId;
      }

      id = R.id.bottomNavigationWidget;
      BottomNavigationWidget bottomNavigationWidget = (BottomNavigationWidget) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationWidget == null) {
        break missingId;
      }

      id = R.id.driveScoreProgress;
      ProgressBar driveScoreProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (driveScoreProgress == null) {
        break missingId;
      }

      id = R.id.favoriteAppsWidget;
      FavoriteAppsWidget favoriteAppsWidget = (FavoriteAppsWidget) ViewBindings.findChildViewById(rootView, id);
      if (favoriteAppsWidget == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivEmergency;
      ImageView ivEmergency = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmergency == null) {
        break missingId;
      }

      id = R.id.ivGradientBackground;
      ImageView ivGradientBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGradientBackground == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivVoiceCommands;
      ImageView ivVoiceCommands = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCommands == null) {
        break missingId;
      }

      id = R.id.ivWeatherIcon;
      ImageView ivWeatherIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.locationContactsWidget;
      FavoriteLocationsContactsWidget locationContactsWidget =
          (FavoriteLocationsContactsWidget) ViewBindings.findChildViewById(rootView, id);
      if (locationContactsWidget == null) {
        break missingId;
      }

      id = R.id.locationsAndContactsButton;
      ButtonModuleWidget locationsAndContactsButton = (ButtonModuleWidget) ViewBindings.findChildViewById(rootView, id);
      if (locationsAndContactsButton == null) {
        break missingId;
      }

      id = R.id.navigationWidget;
      NavigationWidget navigationWidget = (NavigationWidget) ViewBindings.findChildViewById(rootView, id);
      if (navigationWidget == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.readMyCalendarButton;
      ButtonModuleWidget readMyCalendarButton = (ButtonModuleWidget) ViewBindings.findChildViewById(rootView, id);
      if (readMyCalendarButton == null) {
        break missingId;
      }

      id = R.id.readMyMessagesButton;
      ButtonModuleWidget readMyMessagesButton = (ButtonModuleWidget) ViewBindings.findChildViewById(rootView, id);
      if (readMyMessagesButton == null) {
        break missingId;
      }

      // Placed between lookups but needs none, because the root is the view passed in. No id is
      // set for it, so a failed cast is not reported through the missing-view path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scrollViewHolder;
      ConstraintLayout scrollViewHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewHolder == null) {
        break missingId;
      }

      id = R.id.setupWidget;
      MLSetupWidget setupWidget = (MLSetupWidget) ViewBindings.findChildViewById(rootView, id);
      if (setupWidget == null) {
        break missingId;
      }

      id = R.id.tvDriveScore;
      TextView tvDriveScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDriveScore == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.vgFloatingNavigationWidget;
      MLFloatingNavigationWidget vgFloatingNavigationWidget =
          (MLFloatingNavigationWidget) ViewBindings.findChildViewById(rootView, id);
      if (vgFloatingNavigationWidget == null) {
        break missingId;
      }

      id = R.id.volumeButton;
      ButtonModuleWidget volumeButton = (ButtonModuleWidget) ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      id = R.id.volumeControlWidget;
      VolumeControlWidget volumeControlWidget = (VolumeControlWidget) ViewBindings.findChildViewById(rootView, id);
      if (volumeControlWidget == null) {
        break missingId;
      }

      // rootLayout is passed first as the root and again in its own slot, so getRoot and the
      // rootLayout field return one object.
      return new HomeActivityBinding(rootLayout, appShortcutsButton, audioWidget,
          backToDashboardBtn, bottomNavigationWidget, driveScoreProgress, favoriteAppsWidget,
          guideline3, header, ivEmergency, ivGradientBackground, ivSettings, ivVoiceCommands,
          ivWeatherIcon, locationContactsWidget, locationsAndContactsButton, navigationWidget,
          nestedScrollView, readMyCalendarButton, readMyMessagesButton, rootLayout, scrollViewHolder,
          setupWidget, tvDriveScore, tvWeather, vgFloatingNavigationWidget, volumeButton,
          volumeControlWidget);
    }
    // Reached only by a break from the block above. getResourceName turns the int in id into its
    // resource name, so the message shows which view the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
