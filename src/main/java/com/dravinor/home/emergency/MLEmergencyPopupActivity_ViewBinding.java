package com.dravinor.home.emergency;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.dravinor.R;

import x0.b_2;
import x0.c_2;

/**
 * Connects the popup's three buttons to their handlers and stores the call button in the
 * activity's mIBCall field.
 */
public class MLEmergencyPopupActivity_ViewBinding implements Unbinder {
    private MLEmergencyPopupActivity target;

    private View callButtonView;

    private View roadSideButtonView;

    private View closeButtonView;

    public MLEmergencyPopupActivity_ViewBinding(MLEmergencyPopupActivity target, View view) {
        this.target = target;
        View source = c_2.b(view, R.id.ibCall, "field 'mIBCall' and method 'onCallClicked'");
        target.mIBCall = c_2.a(source, R.id.ibCall, "field 'mIBCall'", ImageButton.class);
        // The same view serves as the field value and the click source.
        this.callButtonView = source;
        // Each listener forwards the click to the matching annotated method on the target.
        this.callButtonView.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onCallClicked();
            }
        });
        this.roadSideButtonView = c_2.b(view, R.id.ibRoadSide, "method 'onRoadSideClicked'");
        this.roadSideButtonView.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onRoadSideClicked();
            }
        });
        this.closeButtonView = c_2.b(view, R.id.ibClose, "method 'onCloseClicked'");
        this.closeButtonView.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onCloseClicked();
            }
        });
    }
}
