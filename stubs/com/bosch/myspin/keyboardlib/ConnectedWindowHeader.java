// Stand-in for the Bosch mySPIN keyboard library (com.bosch.myspin.keyboardlib), which no registry serves: the header of the connected
// window, showing the app's icon and name as the screen configuration allows.
package com.bosch.myspin.keyboardlib;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.myspin.serversdk.ConnectedScreenConfiguration;

public class ConnectedWindowHeader extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;

    public ConnectedWindowHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        addView(iconView);
        addView(titleView);
        updateLayout();
    }

    public void applyConfiguration(ConnectedScreenConfiguration configuration, Typeface typeface) {
        iconView.setVisibility(configuration.isIconEnabled() ? View.VISIBLE : View.GONE);
        titleView.setVisibility(configuration.isTitleEnabled() ? View.VISIBLE : View.GONE);
        if (typeface != null) {
            titleView.setTypeface(typeface);
        }
    }

    /** Icon above the name in portrait, beside it in landscape. */
    public void updateLayout() {
        boolean portrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        setOrientation(portrait ? VERTICAL : HORIZONTAL);
    }
}
