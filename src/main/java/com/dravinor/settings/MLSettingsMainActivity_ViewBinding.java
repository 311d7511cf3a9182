/*
 * Wires the settings hub's clickable rows to its handler methods, each through a debouncing
 * listener. The constructor looks up every row in the given source view and keeps a reference to
 * it. unbind() detaches every listener and drops those references, and it may run only once per
 * binding.
 */
package com.dravinor.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravinor.R;

public class MLSettingsMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then serves as the marker that the bindings are already
   * cleared.
   */
  private MLSettingsMainActivity target;

  /**
   * Each row view is kept only so unbind() can remove its listener later.
   */
  private View viewMyAccounts;

  private View viewTextToSpeech;

  private View viewAppSettings;

  private View viewSpeed;

  private View viewAlexa;

  private View viewSupport;

  private View viewApply;

  private View viewPrivacy;

  private View viewTerms;

  public MLSettingsMainActivity_ViewBinding(final MLSettingsMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view, and the quoted method
    // name goes into that error message.
    view = Utils.findRequiredView(source, R.id.vgMyAccounts, "method 'onMyAccountsClicked'");
    viewMyAccounts = view;
    // DebouncingOnClickListener drops further clicks that arrive before the next frame, so a quick
    // double tap starts the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyAccountsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgTextToSpeech, "method 'onTextToSpeechClicked'");
    viewTextToSpeech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextToSpeechClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgAppSettings, "method 'onAppSettingsClicked'");
    viewAppSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vgSpeed, "method 'onSpeedClicked'");
    viewSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpeedClicked();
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
    // This btApply is looked up in the activity's own layout; the promo dialog's button with the
    // same id lives in a separately inflated view, so the two lookups never meet.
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
    // A second unbind() fails here instead of touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewMyAccounts.setOnClickListener(null);
    viewMyAccounts = null;
    viewTextToSpeech.setOnClickListener(null);
    viewTextToSpeech = null;
    viewAppSettings.setOnClickListener(null);
    viewAppSettings = null;
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewAlexa.setOnClickListener(null);
    viewAlexa = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
  }
}
