package com.bosch.myspin.keyboardlib;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.myspin.serversdk.ConnectedScreenConfiguration;
import com.bosch.myspin.serversdk.resource.ResourceLoader;
import com.bosch.myspin.serversdk.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Controller for connected window overlay.
 *
 */
class ConnectedWindow implements SwipeableOverlay.SwipeListener {

    private static final Logger.LogComponent logComponent = Logger.LogComponent.UI;

    /** Delay before dimming starts after showing */
    private static final long DIMMING_DELAY = 15000;

    @NonNull
    private final Activity activity;

    /** Handle to the window manager for adding/removing a view */
    @NonNull
    private final WindowManager windowManager;

    /** Handler used for executing tasks on UI Thread and delayed scheduling of actions. */
    @NonNull
    private final Handler handler;

    @NonNull
    private final ConnectedScreenConfiguration screenConfiguration;

    @NonNull
    private final ConnectedWindowHost callbacks;

    /** Connected Windows root {@link android.view.ViewGroup} */
    @NonNull
    private final RelativeLayout rootLayout;

    /** Connected Windows application header */
    @NonNull
    private final ConnectedWindowHeader header;

    /** Connected Windows content */
    @NonNull
    private final SwipeableOverlay content;

    /** Connected Windows window layout params */
    @NonNull
    private final WindowManager.LayoutParams layoutParams;

    /** Flag indicating if the connected window is currently showing */
    private boolean showing;

    /** Action to dim displayed connected window immediately, with animation */
    private final Runnable dimNowRunnable = new Runnable() {
            @Override
            public void run() {
                dim(true);
            }
        };

    /** Action to dim displayed connected window after a delay {@link #DIMMING_DELAY} */
    private final Runnable dimAfterDelayRunnable = new Runnable() {
            @Override
            public void run() {
                dim(false);
            }
        };

    /**
     * Shows this view on top of everything until explicitly removed via {@link #dismiss()}.
     */
    void show(final boolean showNow) {
        // The window is shown only when the configuration is enabled; otherwise this call only
        // logs and changes no state.
        Logger.logDebug(logComponent, "MySpinConnectedWindow/show");
        if (screenConfiguration.isEnabled()) {
            Logger.logDebug(logComponent, "MySpinConnectedWindow/show [isShowing=" + showing + "]");
            // addView runs only once per show/dismiss cycle; a second show while showing only
            // resets content and schedules dimming again.
            if (!showing) {
                updateLayout();
                // layoutParams is shared and mutated, so the orientation is set again before every
                // addView.
                layoutParams.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
                windowManager.addView(rootLayout, layoutParams);
                showing = true;
            }
            content.resetContent();

            // With showNow false the window dims at once; with showNow true it stays bright for
            // DIMMING_DELAY (15 s) first.
            if (!showNow) {
                handler.post(dimNowRunnable);
            } else {
                handler.removeCallbacks(dimAfterDelayRunnable);
                handler.postDelayed(dimAfterDelayRunnable, DIMMING_DELAY);
            }
        } else {
            Logger.logDebug(logComponent,
                "MySpinConnectedWindow/show, connected window is disabled, will not show it");
        }
    }

    /**
     * Sets {@link #content} message
     * @param message to be set
     */
    void setTitle(final String message) {
        content.setMessage(message);
    }

    /**
     * Removes currently applied dimming.
     */
    private void clearDimming() {
        // Pending dim actions are cancelled first so a queued dim cannot undo the wake-up right
        // after it.
        handler.removeCallbacks(dimAfterDelayRunnable);
        handler.removeCallbacks(dimNowRunnable);
        // The brightness check keeps repeated wake-ups from issuing redundant layout updates and
        // fade-in animations.
        if (showing && rootLayout.isAttachedToWindow() && layoutParams.screenBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            layoutParams.buttonBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            windowManager.updateViewLayout(rootLayout, layoutParams);
            content.fadeIn();
        }
    }

    /**
     * Dims previously shown connected window.
     *
     * @param animate whether dimming should be animated
     */
    private void dim(final boolean animate) {
        // Comparing against 0.1 makes dim idempotent: a second dim does not update the window or
        // run fadeOut again.
        if (showing && rootLayout.isAttachedToWindow() && layoutParams.screenBrightness != .1F) {
            layoutParams.screenBrightness = 0.1F;
            layoutParams.buttonBrightness = 0.1F;
            windowManager.updateViewLayout(rootLayout, layoutParams);
            content.fadeOut(animate);
        }
    }

    @NonNull
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private static Typeface loadTypeface(@NonNull final Context context) {
        // Typeface.DEFAULT is returned whenever the font bytes are absent or cannot be written or
        // parsed.
        Typeface typeface = Typeface.DEFAULT;

        // Typeface.createFromFile needs a file path, so the font bytes go through a temporary file
        // in the cache directory.
        final File fontFile = new File(context.getCacheDir() + "/connectedWindow.ttf");
        try (FileOutputStream fontFileStream = new FileOutputStream(fontFile)) {
            final byte[] bytes = ResourceLoader.getInstance(context.getResources()).getTypeFace(0);
            if (bytes != null) {
                // FileOutputStream is unbuffered, so the bytes are in the file before
                // createFromFile reads it.
                fontFileStream.write(bytes);
                typeface = Typeface.createFromFile(fontFile);
            }
        } catch (IOException e) {
            Logger.logError(logComponent, "MySpinConnectedWindow/can't load typeface", e);
        } catch (RuntimeException e) {
            Logger.logError(logComponent, "MySpinConnectedWindow/can't load typeface: " + e);
        } finally {
            // The temporary file is always deleted, even after a failure or when no bytes were
            // written.
            if (!fontFile.delete()) {
                Logger.logInfo(logComponent, "MySpinConnectedWindow/can't delete temporal file: ");
            }
        }
        return typeface;
    }

    /**
     * Creates new instance.
     *
     * @param activity in which context Connected Window to be shown.
     * @param screenConfiguration to be applied to this Connected Window
     * @param title to be shown on content
     * @param callbacks for handling Connected Windows action
     * @param windowFlags {@link WindowManager.LayoutParams#flags} to be used while showing Connected Window,
     *                    or null before a restore has set them
     */
    ConnectedWindow(@NonNull final Activity activity,
                    @Nullable final ConnectedScreenConfiguration screenConfiguration,
                    @Nullable final String title,
                    @NonNull final ConnectedWindowHost callbacks,
                    @Nullable final AppOverLockScreenFeature windowFlags) {
        this.activity = activity;
        this.callbacks = callbacks;
        // The no-argument Handler binds to the constructing thread's Looper, so this must be built
        // on a Looper thread such as the UI thread.
        handler = new Handler();
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        final Typeface typeface = loadTypeface(activity);
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // A missing configuration falls back to icon and title shown, message and swipe off,
        // default style.
        if (screenConfiguration != null) {
            this.screenConfiguration = screenConfiguration;
        } else {
            this.screenConfiguration = createDefaultScreenConfiguration();
        }

        // The shorter display side is used as the portrait width, e.g. 1080 for a 1080x1920
        // display.
        final int width = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);

        // 300 dp in pixels, e.g. 900 px at a density of 3.0; the cast truncates any fraction.
        final int headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300F, displayMetrics);
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        //noinspection deprecation
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Caller-supplied flags, when there are any, are OR-ed on top of the fixed ones and cannot
        // clear them.
        if (windowFlags != null) {
            layoutParams.flags |= windowFlags.getAppOverLockScreenFlags2();
        }
        layoutParams.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        layoutParams.buttonBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        layoutParams.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_JUMPCUT;

        // layoutInDisplayCutoutMode exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        rootLayout = new RelativeLayout(activity);
        rootLayout.setBackgroundColor(this.screenConfiguration.getBackgroundColor());

        header = new ConnectedWindowHeader(activity);
        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(width, headerHeight);
        headerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        header.setLayoutParams(headerLayoutParams);
        // The header and content receive the same typeface instance, loaded once per window.
        header.applyConfiguration(this.screenConfiguration, typeface);

        content = new SwipeableOverlay(activity);
        content.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        content.setup(this.screenConfiguration, title, this, typeface);
    }

    @NonNull
    private static ConnectedScreenConfiguration createDefaultScreenConfiguration() {
        return new ConnectedScreenConfiguration.Builder()
            .setIconEnabled(true)
            .setTitleEnabled(true)
            .setMessageEnabled(false)
            .setSwipeEnabled(false)
            .setStyle(ConnectedScreenConfiguration.DEFAULT_STYLE)
            .build();
    }

    /**
     * Removes this view from the window immediately.
     */
    void dismiss() {
        Logger.logDebug(logComponent, "MySpinConnectedWindow/dismiss [isShowing=" + showing + "]");
        try {
            // Removal happens only if this instance added the view and it is still attached.
            if (showing && rootLayout.isAttachedToWindow()) {
                handler.removeCallbacks(dimAfterDelayRunnable);
                handler.removeCallbacks(dimNowRunnable);
                // removeViewImmediate detaches synchronously, so the view is gone when dismiss
                // returns.
                content.hideContent();
                try {
                    windowManager.removeViewImmediate(rootLayout);
                } catch (IllegalArgumentException e) {
                    Logger.logError(logComponent,
                        "MySpinConnectedWindow/Connected Windows is not showing, can't dismiss it.", e);
                }
            }
        } catch (Exception e) {
            Logger.logError(logComponent,
                "MySpinConnectedWindow/Tried to remove window: " + rootLayout + " but is not attached!", e);
        } finally {
            // showing is cleared even when removal throws, so the next show adds the view again.
            showing = false;
        }
    }

    /**
     * @return {@code true} if shown, {@code false} - otherwise.
     */
    boolean isShowing() {
        return showing;
    }

    /** {@inheritDoc} */
    @Override
    public void onHostAction() {
        ((ConnectedWindowHostImpl) callbacks).handleConnectedWindowAction();
    }

    /** {@inheritDoc} */
    @Override
    public void resetDimTimer() {
        // Dims DIMMING_DELAY after this call unless clearDimming or dismiss removes the callback
        // first.
        handler.removeCallbacks(dimAfterDelayRunnable);
        handler.postDelayed(dimAfterDelayRunnable, DIMMING_DELAY);
    }

    /** {@inheritDoc} */
    @Override
    public void onWakeUp() {
        clearDimming();
    }

    /** {@inheritDoc} */
    @Override
    public void onSleep() {
        // Content is returned to locked mode before the brightness is restored.
        content.swipeBackToLockedMode();
        clearDimming();
    }

    /**
     * Updates the layout according to the current orientation
     */
    void updateLayout() {
        Logger.logDebug(logComponent, "MySpinConnectedWindow/updateLayoutForOrientation");
        // Views are removed first so re-adding them does not fail with a child that already has a
        // parent.
        rootLayout.removeAllViews();
        content.updateOrientation();
        header.updateLayout();
        // Content is added after the header, so the full-size content is drawn above it.
        rootLayout.addView(header);
        rootLayout.addView(content);
    }
}
