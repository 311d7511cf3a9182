/*
 * Connects the emergency popup's views to the activity. The constructor looks up the call,
 * roadside and close buttons, stores the call button in mIBCall and gives each button a debouncing
 * click listener that calls the matching handler. unbind drops the field, the listeners and every
 * stored reference.
 */
package com.dravinor.home.emergency;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.dravinor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MLEmergencyPopupActivity_ViewBinding implements Unbinder {
    private MLEmergencyPopupActivity target;

    private View callButtonView;

    private View roadSideButtonView;

    private View closeButtonView;

    public MLEmergencyPopupActivity_ViewBinding(MLEmergencyPopupActivity target, View view) {
        this.target = target;
        // The description string is used in the error Butter Knife raises when the required view
        // is missing.
        View source = Utils.findRequiredView(view, R.id.ibCall, "field 'mIBCall' and method 'onCallClicked'");
        target.mIBCall = Utils.findRequiredViewAsType(source, R.id.ibCall, "field 'mIBCall'", ImageButton.class);
        this.callButtonView = source;
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
        // double tap starts the call flow once.
        this.callButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCallClicked();
            }
        });
        this.roadSideButtonView = Utils.findRequiredView(view, R.id.ibRoadSide, "method 'onRoadSideClicked'");
        this.roadSideButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRoadSideClicked();
            }
        });
        this.closeButtonView = Utils.findRequiredView(view, R.id.ibClose, "method 'onCloseClicked'");
        this.closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run, so a second call does nothing.
        if (this.target != null) {
            this.target.mIBCall = null;
            this.target = null;
            this.callButtonView.setOnClickListener(null);
            this.callButtonView = null;
            this.roadSideButtonView.setOnClickListener(null);
            this.roadSideButtonView = null;
            this.closeButtonView.setOnClickListener(null);
            this.closeButtonView = null;
        }
    }
}
