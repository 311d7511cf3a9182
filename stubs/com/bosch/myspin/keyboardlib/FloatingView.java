// Stand-in for the Bosch mySPIN keyboard library (com.bosch.myspin.keyboardlib), which no registry serves: the title and system message
// on the locked connected screen. While shown it jumps to a new random spot each time its hold animation ends (SnapAnimationListener).
package com.bosch.myspin.keyboardlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.myspin.serversdk.ConnectedScreenConfiguration;

import java.util.Random;

public class FloatingView extends LinearLayout {

    private static final long FADE_DURATION = 1500;
    private static final long HOLD_DURATION = 10000;

    int margin;
    int minDistance;
    int areaWidth;
    int areaHeight;
    int bottomOffset;

    private final Random random = new Random();
    private final TextView titleView;
    private final TextView messageView;
    private final SnapHelper snapHelper;

    public FloatingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        margin = dp(16);
        minDistance = dp(48);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setTextColor(Color.LTGRAY);
        messageView.setGravity(Gravity.CENTER);
        addView(titleView);
        addView(messageView);
        snapHelper = new SnapHelper(this);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A random offset within twice the given number of fields. */
    static double randomOffset(FloatingView view, int fields) {
        return view.random.nextInt(Math.max(1, fields)) * 2.0;
    }

    void setup(ConnectedScreenConfiguration configuration, String message, Typeface typeface) {
        titleView.setText(getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()));
        titleView.setVisibility(configuration.isTitleEnabled() ? View.VISIBLE : View.GONE);
        messageView.setVisibility(configuration.isMessageEnabled() ? View.VISIBLE : View.GONE);
        if (typeface != null) {
            titleView.setTypeface(typeface);
            messageView.setTypeface(typeface);
        }
        setMessage(message);
    }

    void setMessage(String message) {
        messageView.setText(message);
    }

    void fadeIn() {
        setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(FADE_DURATION);
        animation.setFillAfter(true);
        startAnimation(animation);
        snapHelper.start();
    }

    void fadeOut() {
        snapHelper.stop();
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(FADE_DURATION);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    /** Back to the centre, fully visible and still. */
    void reset() {
        snapHelper.stop();
        setTranslationX(0);
        setTranslationY(0);
        setVisibility(View.VISIBLE);
    }

    void hide() {
        snapHelper.stop();
        setVisibility(View.GONE);
    }

    /** Moves the view around its parent's area, one hold animation at a time. */
    static class SnapHelper {
        final FloatingView floatingView;
        private Animation holdAnimation;

        SnapHelper(FloatingView floatingView) {
            this.floatingView = floatingView;
        }

        void start() {
            View parent = (View) floatingView.getParent();
            if (parent != null) {
                floatingView.areaWidth = parent.getWidth();
                floatingView.areaHeight = parent.getHeight();
            }
            holdAnimation = new AlphaAnimation(1.0f, 1.0f);
            holdAnimation.setDuration(HOLD_DURATION);
            holdAnimation.setAnimationListener(new SnapAnimationListener(this, holdAnimation));
            floatingView.startAnimation(holdAnimation);
        }

        void stop() {
            if (holdAnimation != null) {
                holdAnimation.setAnimationListener(null);
                holdAnimation = null;
            }
            floatingView.clearAnimation();
        }
    }
}
