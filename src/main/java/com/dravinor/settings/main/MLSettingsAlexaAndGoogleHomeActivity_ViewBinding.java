/*
 * Connects the Alexa settings activity to its inflated layout. Each required view is looked up by
 * id, cast to the field's type and assigned. The three Alexa switches get checked-change listeners
 * that forward to the matching handler, and the Google Home switch gets a debounced click
 * listener. The views that carry listeners are also kept in private fields, so unbind can detach
 * the listeners after it has nulled the activity's fields. Until the constructor runs, every bound
 * activity field is null.
 */
package com.dravinor.settings.main;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dravinor.R;

import butterknife.internal.DebouncingOnClickListener;
import views.ViewFinder;

public class MLSettingsAlexaAndGoogleHomeActivity_ViewBinding implements Unbinder {
    private MLSettingsAlexaAndGoogleHomeActivity target;
    /**
     * Private copies of the views that carry listeners. unbind uses them to remove the listeners
     * once the activity's fields are null.
     */
    private View stAlexaView;
    private View stGoogleHomeView;
    private View stAlexaNotificationsView;
    private View stAlexaVoiceProfileView;

    public MLSettingsAlexaAndGoogleHomeActivity_ViewBinding(final MLSettingsAlexaAndGoogleHomeActivity target, View source) {
        this.target = target;

        // The description string names the field and the handler that depend on this id.
        View alexaView = ViewFinder.findRequiredView(source, R.id.stAlexa, "field 'stAlexa' and method 'onAlexaClicked'");
        target.stAlexa = ViewFinder.castView(alexaView, R.id.stAlexa, "field 'stAlexa'", SwitchCompat.class);
        this.stAlexaView = alexaView;
        ((CompoundButton) alexaView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAlexaClicked(p0, p1);
            }
        });

        View googleHomeView = ViewFinder.findRequiredView(source, R.id.stGoogleHome, "field 'stGoogleHome' and method 'onEditButtonClicked'");
        target.stGoogleHome = ViewFinder.castView(googleHomeView, R.id.stGoogleHome, "field 'stGoogleHome'", SwitchCompat.class);
        this.stGoogleHomeView = googleHomeView;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. This
        // switch uses a click listener rather than a checked-change listener.
        googleHomeView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onEditButtonClicked();
            }
        });

        View alexaNot = ViewFinder.findRequiredView(source, R.id.stAlexaNotifications, "field 'stAlexaNotifications' and method 'onAlexaNotificationsClicked'");
        target.stAlexaNotifications = ViewFinder.castView(alexaNot, R.id.stAlexaNotifications, "field 'stAlexaNotifications'", SwitchCompat.class);
        this.stAlexaNotificationsView = alexaNot;
        ((CompoundButton) alexaNot).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAlexaNotificationsClicked(p0, p1);
            }
        });

        View alexaVoiceProfileView = ViewFinder.findRequiredView(source, R.id.stAlexaVoiceProfile, "field 'stAlexaVoiceProfile' and method 'onAlexaVoiceProfileClicked'");
        target.stAlexaVoiceProfile = ViewFinder.castView(alexaVoiceProfileView, R.id.stAlexaVoiceProfile, "field 'stAlexaVoiceProfile'", SwitchCompat.class);
        this.stAlexaVoiceProfileView = alexaVoiceProfileView;
        ((CompoundButton) alexaVoiceProfileView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAlexaVoiceProfileClicked(p0, p1);
            }
        });

        // separator2 is only shown or hidden, so the plain View from findRequiredView needs no
        // cast.
        target.separator2 = ViewFinder.findRequiredView(source, R.id.separator2, "field 'separator2'");

        // These three are fields only, with no listeners, so findRequiredViewAsType looks up and
        // casts in one call and no private copy is kept.
        target.llAlexaNotificationMode = ViewFinder.findRequiredViewAsType(source, R.id.llAlexaNotificationMode, "field 'llAlexaNotificationMode'", LinearLayout.class);
        target.llEnableAlexaNotificationsExtend = ViewFinder.findRequiredViewAsType(source, R.id.llEnableAlexaNotificationsExtend, "field 'llEnableAlexaNotificationsExtend'", ConstraintLayout.class);
        target.tvAlexa = ViewFinder.findRequiredViewAsType(source, R.id.tvAlexa, "field 'tvAlexa'", TextView.class);
    }

    /**
     * Nulls the activity's fields first, then detaches the listeners through the private copies.
     * With the listeners cleared, later switch changes no longer call into the activity.
     */
    public void unbind() {
        MLSettingsAlexaAndGoogleHomeActivity target = this.target;
        if (target != null) {
            target.stAlexa = null;
            target.stGoogleHome = null;
            target.stAlexaNotifications = null;
            target.stAlexaVoiceProfile = null;
            target.separator2 = null;
            target.llAlexaNotificationMode = null;
            target.llEnableAlexaNotificationsExtend = null;
            target.tvAlexa = null;
            ((CompoundButton) this.stAlexaView).setOnCheckedChangeListener(null);
            this.stAlexaView = null;
            this.stGoogleHomeView.setOnClickListener(null);
            this.stGoogleHomeView = null;
            ((CompoundButton) this.stAlexaNotificationsView).setOnCheckedChangeListener(null);
            this.stAlexaNotificationsView = null;
            ((CompoundButton) this.stAlexaVoiceProfileView).setOnCheckedChangeListener(null);
            this.stAlexaVoiceProfileView = null;
        }
    }
}
