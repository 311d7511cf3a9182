/*
 * Shows a black full-screen cover with a centred FloatingView, which the user can swipe aside
 * along an axis that depends on the display rotation. setup adds the unlock icon, the label and
 * the touch handling only when swipe-to-unlock is enabled and both an icon factory and an unlock
 * text are given. The gesture listener's onScroll writes the finger travel into scrollX or
 * scrollY. onFling, or SwipeTouchListener on release, then calls swipeAwayAndUnlock or
 * swipeBackToLockedMode. Each of those animates the scroll offset with an ObjectAnimator and
 * attaches a PhaseAnimationListener carrying the listener and a SwipeState. updateOrientation
 * counter-rotates the children and places the icon and label along the swipe axis.
 */
package com.bosch.myspin.keyboardlib;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.myspin.serversdk.ConnectedScreenConfiguration;
import com.bosch.myspin.serversdk.utils.Logger;

/**
 * This view contains the {@link FloatingView}. It is responsible for swiping
 * the view away by using gestures. It also applies the right rotation to the displayed
 * views.
 */
class SwipeableOverlay extends RelativeLayout {

    /**
     * Package-visible so SwipeTouchListener can log under the same UI component.
     */
    static final Logger.LogComponent log = Logger.LogComponent.UI;

    /**
     * onFling only unlocks when the fling speed along the swipe axis exceeds this value, in the
     * pixels per second that GestureDetector reports.
     */
    private static final int MIN_FLING_VELOCITY = 3000;

    /**
     * A fling must also travel more than this fraction of screenSize: with screenSize 1920 that is
     * more than 384 px.
     */
    private static final double FLING_DISTANCE_THRESHOLD_RATIO = 0.2;

    /**
     * Serves two purposes: SwipeTouchListener unlocks on release once the scroll offset passes
     * half of screenSize, and updateOrientation uses the same half to place the icon and label.
     */
    static final float DEFAULT_FINGER_MOVEMENT_RATIO = 0.5f;

    /**
     * Upper bound, in milliseconds, for fling animations, and the scale factor of the
     * distance-based curve in computeSwipeDuration.
     */
    private static final int DEFAULT_VIEW_MOVE_DURATION = 300;

    /**
     * Lower clamp for fling durations, so very fast flings still animate for at least 50 ms.
     */
    private static final int MIN_VIEW_MOVE_DURATION = 50;

    /**
     * Converted to pixels once in the constructor, and used as both the width and height of the
     * icon.
     */
    private static final int DEFAULT_ICON_SIZE_DP = 45;

    /**
     * isPointInView widens the icon's hit rect by this many pixels to the left, right and top.
     */
    private static final int TOUCH_OFFSET_PIXELS = 150;
    /**
     * Only the bottom edge of the hit rect uses this smaller margin.
     */
    private static final float LABEL_OFFSET_PIXELS = 45f;

    /**
     * When scrolling, this represents the axis to move on.
     */
    enum SwipeAxis {
        /**
         * swipeBackToLockedMode passes Y for rotations 0 and 180 and X for rotations 90 and 270.
         */
        X, Y
    }

    /**
     * This represents the different states for this view.
     */
    enum SwipeState {
        TOUCHED_DOWN,
        SWIPED_AWAY,
        SWIPED_BACK
    }

    /**
     * Listener which is informed about the swipe states of the SwipeableOverlay.
     */
    interface SwipeListener {
        /**
         * Only onWakeUp and onSleep are called in this class, and they are called through a
         * ConnectedWindow cast in onDown.
         */
        void onHostAction();

        void resetDimTimer();

        void onWakeUp();

        void onSleep();
    }

    /**
     * Its current rotation is read again on each gesture, animation and orientation update, so
     * these follow the live orientation.
     */
    final Display display;
    /**
     * The longer display side in pixels. It is the same value in every rotation and is the full
     * swipe distance.
     */
    final int screenSize;

    private final Context context;

    /**
     * Set by setup and handed to every PhaseAnimationListener. onDown casts it to ConnectedWindow,
     * so a touch handler only works with that type.
     */
    SwipeListener listener;
    /**
     * Stays null unless setup created it. isPointInView needs a non-null view, and the touch
     * listener is installed only together with the icon.
     */
    View icon;
    private final int iconSize;

    /**
     * The last touch-down event.
     */
    MotionEvent lastEvent;

    /**
     * Black layer that fills the overlay and holds the content, icon and label. Changing the
     * overlay's scroll offset moves it.
     */
    private final RelativeLayout container;
    private final FloatingView content;

    /**
     * Set on every touch-down in onDown and cleared as soon as swipeBackToLockedMode starts.
     */
    volatile boolean swiping;
    private TextView label;

    /**
     * Builds only the static layers. setup must follow before any swipe handling, message text or
     * unlock icon exists.
     */
    SwipeableOverlay(final Context context) {
        super(context);
        this.context = context;

        setBackgroundColor(Color.TRANSPARENT);

        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Converts dp to pixels with the display density: 45 dp at density 2.0 gives 90 px.
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ICON_SIZE_DP,
                displayMetrics);

        // For a 1080x1920 display this gives 1920, whether the device is held in portrait or
        // landscape.
        screenSize = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);


        container = new RelativeLayout(context);
        container.setLayoutParams(layoutParams);
        container.setBackgroundColor(Color.BLACK);

        // The content is centred in the container at its natural size.
        content = new FloatingView(context);
        LayoutParams relativeLayoutParams
                = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(CENTER_IN_PARENT, TRUE);
        content.setLayoutParams(relativeLayoutParams);
        container.addView(content);

        addView(container);

    }

    void setup(ConnectedScreenConfiguration screenConfig, String message,
            SwipeListener listener, Typeface typeface) {
        this.listener = listener;
        content.setup(screenConfig, message, typeface);

        // If any condition fails, no touch listener is set, so the overlay ignores swipes and
        // shows only the content.
        if (screenConfig.isSwipeToUnlockEnabled()) {
            if (screenConfig.getUnlockIconFactory() != null && screenConfig.getUnlockText() != null) {
                // set-up the icon
                LayoutParams relativeLayoutParams = new LayoutParams(iconSize, iconSize);
                relativeLayoutParams.addRule(CENTER_IN_PARENT, TRUE);
                // The factory receives the application context and the container that the icon is
                // then added to.
                icon = screenConfig.getUnlockIconFactory().apply(context.getApplicationContext(), container);
                icon.setLayoutParams(relativeLayoutParams);
                container.addView(icon);

                // set-up the label
                LayoutParams relativeLayoutParamsLabel
                        = new LayoutParams(LayoutParams.WRAP_CONTENT, iconSize);
                // The label is exactly one icon tall. updateOrientation relies on this height to
                // place the label directly next to the icon.
                relativeLayoutParamsLabel.addRule(CENTER_IN_PARENT, TRUE);
                label = new TextView(context);
                label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                label.setGravity(Gravity.CENTER);
                label.setLayoutParams(relativeLayoutParamsLabel);
                label.setTextColor(Color.WHITE);
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                label.setTypeface(typeface);
                label.setText(screenConfig.getUnlockText());
                container.addView(label);

                // set-up the gesture recognizer for unlocking through touch events
                final GestureDetector gestureDetector = new GestureDetector(context, gestureListener);
                // The detector and gestureListener decide on each event. SwipeTouchListener
                // handles the release when the detector does not report it handled.
                setOnTouchListener(new SwipeTouchListener(this, gestureDetector));
            }
        }
    }

    void setMessage(String systemMessage) {
        content.setMessage(systemMessage);
    }

    /**
     * Fades out the view.
     *
     * @param immediate true if the icon and the label should be hidden without animation.
     */
    void fadeOut(boolean immediate) {
        // Runs only when both optional views exist. One shared animation drives both. fillAfter
        // keeps them transparent after it ends, and immediate uses a zero duration.
        if (icon != null && label != null) {
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(immediate ? 0 : 1500);
            animation.setFillAfter(true);

            icon.startAnimation(animation);
            label.startAnimation(animation);
        }

        content.fadeOut();
    }


    /**
     * Fades in the view.
     */
    void fadeIn() {
        // Mirrors fadeOut with a fixed 1.5 s duration. The content fades through its own fadeIn
        // regardless of the icon.
        if (icon != null && label != null) {
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1500);
            animation.setFillAfter(true);

            icon.startAnimation(animation);
            label.startAnimation(animation);
        }

        content.fadeIn();
    }

    void resetContent() {
        content.reset();
    }

    void hideContent() {
        content.hide();
    }

    /**
     * Swipes back the lock screen, e.g. due to the screen being released without having fully swiped,
     * and reports {@link SwipeState#SWIPED_BACK} together with the {@link SwipeListener}.
     */
    void swipeBackToLockedMode() {
        Logger.logDebug(log, "SwipeableOverlay/swipeBackToLockedMode");
        // Cleared before the animation starts, not when it ends.
        swiping = false;

        ObjectAnimator mInnerAnimation = null;

        final int displayRotation = display.getRotation();
        // Animates the rotation's axis back to zero. For rotations 180 and 270 the offset is
        // negative, so it is negated to keep the distance ratio positive. Example: scrollY 480
        // with screenSize 1920 gives ratio 0.25 and sqrt(0.25)*(3-0.5)*300 = 375 ms.
        switch (displayRotation) {
            case Surface.ROTATION_0:
                mInnerAnimation = ObjectAnimator.ofInt(this, "scrollY", 0);
                mInnerAnimation.setDuration(computeSwipeDuration(this.getScrollY(), false, 0));
                mInnerAnimation.addUpdateListener(new ScrollAnimationListener(this, SwipeAxis.Y));
                break;

            case Surface.ROTATION_90:
                mInnerAnimation = ObjectAnimator.ofInt(this, "scrollX", 0);
                mInnerAnimation.setDuration(computeSwipeDuration(this.getScrollX(), false, 0));
                mInnerAnimation.addUpdateListener(new ScrollAnimationListener(this, SwipeAxis.X));
                break;

            case Surface.ROTATION_180:
                mInnerAnimation = ObjectAnimator.ofInt(this, "scrollY", 0);
                mInnerAnimation.setDuration(computeSwipeDuration(-this.getScrollY(), false, 0));
                mInnerAnimation.addUpdateListener(new ScrollAnimationListener(this, SwipeAxis.Y));
                break;
            case Surface.ROTATION_270:
                mInnerAnimation = ObjectAnimator.ofInt(this, "scrollX", 0);
                mInnerAnimation.setDuration(computeSwipeDuration(-this.getScrollX(), false, 0));
                mInnerAnimation.addUpdateListener(new ScrollAnimationListener(this, SwipeAxis.X));
                break;
            default:
                break;
        }

        // For an unknown rotation nothing animates, the scroll offset stays, and no listener is
        // told.
        if (mInnerAnimation == null) {
            return;
        }

        mInnerAnimation.addListener(new PhaseAnimationListener(this, SwipeState.SWIPED_BACK, listener));

        mInnerAnimation.start();
    }

    /**
     * Swipes away the lock screen and reports {@link SwipeState#SWIPED_AWAY} together with the
     * {@link SwipeListener}.
     */
    static void swipeAwayAndUnlock(SwipeableOverlay parent, float velocity) {
        Logger.logDebug(log, "SwipeableOverlay/swipeAwayAndUnlock");

        ObjectAnimator mInnerAnimation = null;
        // Removing the touch listener first stops further gestures from restarting or reversing
        // the unlock while the animation runs.
        parent.setOnTouchListener(null);

        final int displayRotation = parent.display.getRotation();
        // Scrolls the full screenSize in the rotation's swipe direction. Passing fling=true makes
        // the duration depend on velocity, or on the remaining distance when velocity is 0, as in
        // the release path of SwipeTouchListener.
        switch (displayRotation) {
            case Surface.ROTATION_0:
                mInnerAnimation = ObjectAnimator.ofInt(parent, "scrollY", parent.screenSize);
                mInnerAnimation.setDuration(parent.computeSwipeDuration(parent.getScrollY(), true, velocity));
                break;

            case Surface.ROTATION_90:
                mInnerAnimation = ObjectAnimator.ofInt(parent, "scrollX", parent.screenSize);
                mInnerAnimation.setDuration(parent.computeSwipeDuration(parent.getScrollX(), true, velocity));
                break;

            case Surface.ROTATION_180:
                mInnerAnimation = ObjectAnimator.ofInt(parent, "scrollY", -parent.screenSize);
                mInnerAnimation.setDuration(parent.computeSwipeDuration(-parent.getScrollY(), true, velocity));
                break;

            case Surface.ROTATION_270:
                mInnerAnimation = ObjectAnimator.ofInt(parent, "scrollX", -parent.screenSize);
                mInnerAnimation.setDuration(parent.computeSwipeDuration(-parent.getScrollX(), true, velocity));
                break;

            default:
                break;
        }

        // An unknown rotation starts no animation, yet the touch listener has already been
        // removed.
        if (mInnerAnimation != null) {
            mInnerAnimation.addListener(new PhaseAnimationListener(parent, SwipeState.SWIPED_AWAY, parent.listener));
            mInnerAnimation.start();
        }
    }

    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch-down inside the widened icon area wakes the host and returns true, so the
            // detector goes on to track scrolls and flings. Any other touch-down puts the host to
            // sleep and returns false. Both branches record the event.
            if (isPointInView(SwipeableOverlay.this, icon, (int) e.getRawX(), (int) e.getRawY())) {
                ((ConnectedWindow) listener).onWakeUp();
                swiping = true;
                lastEvent = e;
                return true;
            } else {
                ((ConnectedWindow) listener).onSleep();
                swiping = true;
                lastEvent = e;
                return false;
            }
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
            final int displayRotation = display.getRotation();
            float lockMotion;
            float fingerMovement = start.getRawX() - end.getRawX();
            float originalFingerMovement = start.getRawY() - end.getRawY();
            switch (displayRotation) {
                case Surface.ROTATION_0:
                    lockMotion = Math.max(originalFingerMovement, 0);
                    SwipeableOverlay.this.setScrollY((int) lockMotion);
                    break;

                case Surface.ROTATION_90:
                    lockMotion = Math.max(fingerMovement, 0);
                    SwipeableOverlay.this.setScrollX((int) lockMotion);
                    break;

                case Surface.ROTATION_180:
                    lockMotion = Math.min(originalFingerMovement, 0);
                    SwipeableOverlay.this.setScrollY((int) lockMotion);
                    break;

                case Surface.ROTATION_270:
                    lockMotion = Math.min(fingerMovement, 0);
                    SwipeableOverlay.this.setScrollX((int) lockMotion);
                    break;

                default:
                    break;
            }
            // Returning false keeps scroll events unhandled, so SwipeTouchListener still makes the
            // release decision.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent start, MotionEvent finish, float velocityX, float velocityY) {
            float distance;
            float velocity;

            int rotation = display.getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    distance = Math.min(0, finish.getRawY() - start.getRawY());
                    velocity = Math.abs(velocityY);
                    break;

                case Surface.ROTATION_90:
                    distance = Math.min(0, finish.getRawX() - start.getRawX());
                    velocity = Math.abs(velocityX);
                    break;

                case Surface.ROTATION_180:
                    distance = Math.min(0, start.getRawY() - finish.getRawY());
                    velocity = Math.abs(velocityY);
                    break;

                case Surface.ROTATION_270:
                    distance = Math.min(0, start.getRawX() - finish.getRawX());
                    velocity = Math.abs(velocityX);
                    break;

                default:
                    // Zero fails the distance < 0 test, so an unknown rotation never unlocks.
                    distance = velocity = 0;
                    break;

            }

            if (distance < 0 && velocity > MIN_FLING_VELOCITY
                    && Math.abs(distance) > screenSize * FLING_DISTANCE_THRESHOLD_RATIO) {
                swipeAwayAndUnlock(SwipeableOverlay.this, velocity);
                return true;
            } else {
                return false;
            }
        }

    };

    /**
     * Rotates the views against the display rotation: -90 degrees for rotation 90 and +90 degrees
     * for rotation 270. It then shifts the centred icon and label toward the screen edge opposite
     * the swipe direction. Example: screenSize 1920 and iconSize 90 give icon offset 960-135=825
     * and label offset 960-45=915. The label's centre lies exactly one icon height past the icon's
     * centre, so the two sit edge to edge.
     */
    void updateOrientation() {
        Logger.logDebug(log, "SwipeableOverlay/updateOrientation");

        // icon and label can be null here; setViewsRotation skips them.
        View[] children = new View[]{content, icon, label};

        Logger.logDebug(log, "SwipeableOverlay/updateViewsRotation");

        int displayRotation = display.getRotation();
        Logger.logDebug(log, "SwipeableOverlay/display rotation [displayRotation=" + displayRotation + "]");

        switch (displayRotation) {
            case Surface.ROTATION_0:
                setViewsRotation(0, children);
                break;

            case Surface.ROTATION_90:
                setViewsRotation(-90, children);
                break;

            case Surface.ROTATION_180:
                setViewsRotation(180, children);
                break;

            case Surface.ROTATION_270:
                setViewsRotation(90, children);
                break;

            default:
                break;
        }

        int rotation = display.getRotation();
        Logger.logDebug(log, "SwipeableOverlay/display rotation [displayRotation=" + rotation + "]");
        if (icon != null) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    icon.setTranslationY(DEFAULT_FINGER_MOVEMENT_RATIO * screenSize - 1.5f * iconSize);
                    icon.setTranslationX(0);
                    break;

                case Surface.ROTATION_90:
                    icon.setTranslationX(DEFAULT_FINGER_MOVEMENT_RATIO * screenSize - 1.5f * iconSize);
                    icon.setTranslationY(0);
                    break;

                case Surface.ROTATION_180:
                    icon.setTranslationY(-DEFAULT_FINGER_MOVEMENT_RATIO * screenSize + 1.5f * iconSize);
                    icon.setTranslationX(0);
                    break;

                case Surface.ROTATION_270:
                    icon.setTranslationX(-DEFAULT_FINGER_MOVEMENT_RATIO * screenSize + 1.5f * iconSize);
                    icon.setTranslationY(0);
                    break;
                default:
                    break;
            }
        }

        if (label != null) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    label.setTranslationY(DEFAULT_FINGER_MOVEMENT_RATIO * screenSize - 0.5f * iconSize);
                    label.setTranslationX(0);
                    break;

                case Surface.ROTATION_90:
                    label.setTranslationX(DEFAULT_FINGER_MOVEMENT_RATIO * screenSize - 0.5f * iconSize);
                    label.setTranslationY(0);
                    break;

                case Surface.ROTATION_180:
                    label.setTranslationY(-DEFAULT_FINGER_MOVEMENT_RATIO * screenSize + 0.5f * iconSize);
                    label.setTranslationX(0);
                    break;

                case Surface.ROTATION_270:
                    label.setTranslationX(-DEFAULT_FINGER_MOVEMENT_RATIO * screenSize + 0.5f * iconSize);
                    label.setTranslationY(0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Skips null entries so that a missing icon or label is ignored.
     */
    private void setViewsRotation(float rotation, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setRotation(rotation);
            }
        }
    }

    /**
     * Computes a swipe animation duration according to the distance which has to be animated and the initial velocity of
     * the gesture.
     */
    private int computeSwipeDuration(final int distance, final boolean fling, float velocity) {
        double duration;

        // Fling branch: starts at 300 ms and drops with speed, then is clamped to 50..300.
        // Example: 4000 px/s gives 4000*-0.01389+300 ≈ 244 ms, and 24000 px/s falls below 50 and
        // is clamped to 50.
        if (fling && velocity > 0) {
            // faster flings result in shorter animations
            duration = Math.min(Math.max(velocity * -0.013888888992369175 + DEFAULT_VIEW_MOVE_DURATION,
                    MIN_VIEW_MOVE_DURATION), DEFAULT_VIEW_MOVE_DURATION);
        } else {
            // Distance branch: the offset is taken as a fraction of screenSize. For an unlock it
            // is flipped to the remaining fraction, so offset 1200 of 1920 gives ratio 0.375 and
            // sqrt(0.375)*2.25*300 ≈ 413 ms. A ratio of 0 yields 0 ms, and a negative ratio yields
            // NaN from sqrt, which the int cast turns into 0.
            double ratio = (double) distance / screenSize;
            // In the case where the gesture is animating to close the curtain,
            // the latest finger position is the one which is the closest to the current point
            if (fling) {
                ratio = 1 - ratio;
            }

            duration = Math.sqrt(ratio) * (3 - ratio * 2) * DEFAULT_VIEW_MOVE_DURATION;
        }

        return (int) duration;
    }

    /**
     * Returns whether the given point is contained by the boundaries of a view.
     *
     * @param parent the overlay containing the view
     * @param view   the view to check the point against
     * @param x      The X coordinate of the point to check
     * @param y      The Y coordinate of the point to check
     * @return true if the point is contained by the view, false otherwise
     */
    static boolean isPointInView(SwipeableOverlay parent, View view, int x, int y) {
        // getHitRect is relative to the view's parent, so the parent's screen position converts
        // the rect to raw screen coordinates. The view must therefore be attached to a parent.
        // Example: hit rect (0,0,90,90) with the parent at (100,1600) becomes (-50,1450,340,1735)
        // after the margins are added and the rect is shifted.
        final View content = (View) view.getParent();
        boolean inView = false;

        final int[] location = new int[2];
        final Rect rect = new Rect();
        // Get the hit rect of the view
        view.getHitRect(rect);
        // Extend it a bit to give the user some room, whilst scrolling
        rect.left -= TOUCH_OFFSET_PIXELS;
        rect.right += TOUCH_OFFSET_PIXELS;
        rect.top -= TOUCH_OFFSET_PIXELS;
        rect.bottom += LABEL_OFFSET_PIXELS;
        // Check where on the screen the view is
        content.getLocationOnScreen(location);
        // Move the hitrect to the location on the screen
        rect.offset(location[0], location[1]);
        // Check whether the x,y coordinates of the
        // MotionEvent are inside of the view
        if (rect.contains(x, y)) {
            inView = true;
        }

        return inView;
    }
}
