/*
 * Shows a floating set of playback and message-action buttons while messages are read aloud. It
 * runs either inside the app, when built from layout XML, or as an overlay added through a
 * WindowManager while the app is in the background. Broadcast intents arrive through the receiver
 * or handleBroadcast and update shared state: loud status, current message, unread list and
 * service status. Each then calls refreshState, which derives the reading and open modes, decides
 * whether this instance should be visible, attaches or removes the overlay window, and rebuilds
 * either the foreground or the background button group. Button taps are mapped to an action and
 * sent out as a local broadcast.
 */
package com.dravinor.services.floating_navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.home.model.MLLoudStatus;
import com.dravinor.home.model.MLReadingMode;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLServiceType;
import com.dravinor.speech.MLSpeechService;

import broadcast.LocalBroadcaster;
import app.ui.binding.FloatingNavigationBinding;
import app.device.DeviceUtils;
import app.log.Logger2;
import prefs.responder.ActiveResponderPreferences;
import prefs.responder.GlobalPreferences;
import prefs.responder.ResponderPreferences;
import servicemodel.SpeechEngineManager;
import app.util.AndroidUtils;
import app.util.StringUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * One inflated binding supplies a container holding both a foreground (in-app) group and a
 * background (overlay) group, and hideOrShowView makes only one of them visible at a time; this
 * view is also the click listener for the buttons in both groups.
 */
public class MLFloatingNavigationWidget extends ConstraintLayout implements View.OnClickListener {
    private FloatingNavigationBinding binding;

    /**
     * Latest speech progress from "update_speech_status"; refreshState uses it to decide whether
     * there is a message to show, and the button builders use it to decide whether the
     * read-entire-email button appears.
     */
    private MLLoudStatus loudStatus = MLLoudStatus.MLLoudInit;
    private int speechStatus;
    private MLReadingMode readingMode;
    private MLFloatingNavigationOpenMode openMode;

    /**
     * Updated by onConfigurationChanged; attachWindow uses it to pick a WRAP_CONTENT width in
     * portrait or a fixed 350dp width otherwise.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private float proportion = 0.19594595F;
    private float previousProportion = proportion;
    /**
     * Width of the last overlay layout; attachWindow compares it with the new width and sets
     * widthChanged so the views are re-inflated when an already added overlay is resized.
     */
    private float previousWidth = 0;
    private boolean widthChanged = false;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private float scrollOffset = 0;

    private String serviceStatus = "";
    private GlobalPreferences preferences = GlobalPreferences.getInstance(getContext());

    private boolean paused = false;
    /**
     * True for the instance built from XML (the in-app widget) and false for the overlay built
     * with a WindowManager; it is not the same as View.isAttachedToWindow(), which reports whether
     * the view is currently in a window.
     */
    private boolean attachedToWindow;

    private MLBaseServiceMessage currentMessage = null;
    /**
     * Unread queue from the last status broadcast; element 0 is treated as the message being read,
     * so updateUnreadList lists only the elements from index 1 on.
     */
    private ArrayList<MLBaseServiceMessage> unreadMessages = null;
    private FloatingNavigationUnreadAdapter adapter = null;


    /**
     * Layout-inflation constructor: marking the instance as the in-app widget lets setupViews
     * proceed without a WindowManager.
     */
    public MLFloatingNavigationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachedToWindow = true;

        readAttributes(attrs);
        showMessageUpdatedNotice();

        inflateViews(true);
    }

    /**
     * Overlay constructor: the WindowManager is stored before inflating because setupViews returns
     * early without it, and attachWindow later adds this view to it.
     */
    public MLFloatingNavigationWidget(Context context, WindowManager windowManager) {
        super(context);
        this.windowManager = windowManager;
        attachedToWindow = false;

        showMessageUpdatedNotice();

        inflateViews(true);
    }

    /**
     * Central state-update path; every handled action stores its data and then calls refreshState,
     * whose second argument decides whether an already attached overlay is laid out again.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // If no binding exists yet this inflates the views, so the refresh below has views to
            // update; once a binding exists, setupViews with buttonStateChanged true returns
            // immediately.
            setupViews(true, true);
            if (action == null) {
                return;
            }

            // While isMySpinConnected() is true the broadcast is dropped before any state field
            // changes.
            if (MLApp.getInstance().isMySpinConnected()) {
                // Disabled in myspin enabled
                Logger2.debug("ML_NAVIGATION", "Floating navigation is disabled in myspin connected mode");
                return;
            }

            switch (action) {
                case "update_speech_status":
                    loudStatus = (MLLoudStatus) intent.getSerializableExtra("update_speech_status_param");
                    Logger2.verbose("ML_NAVIGATION", "ML_LOUD", "Update Loud Status: " + action + ", param = " + loudStatus);

                    currentMessage = (MLBaseServiceMessage) intent.getSerializableExtra("param_message");
                    Bundle bundle = intent.getBundleExtra("param_unread_messages");

                    // Without the bundle the previous unread list is kept, while currentMessage is
                    // always overwritten and becomes null when the extra is absent.
                    if (bundle != null) {
                        unreadMessages = (ArrayList<MLBaseServiceMessage>) bundle.getSerializable("param_unread_messages");
                    }
                    refreshState(true, true);
                    break;
                case "update_speech_variable":
                    // Only stores the value; refreshState(false, false) re-evaluates visibility
                    // without re-laying out an overlay that is already attached.
                    speechStatus = intent.getIntExtra("update_service_status_param", 0);
                    refreshState(false, false);
                    break;
                case "com.dravinor.service.new_message":
                    refreshState(false, true);
                    break;
                case "update_service_status":
                    serviceStatus = intent.getStringExtra("update_service_status_param");
                    Logger2.debug("ML_NAVIGATION", "ML_LOUD", "Update Speech Service Status: " + action + ", param = " + serviceStatus + ", loud status = " + loudStatus);
                    refreshState(false, true);
                    break;
                case "floating_service":
                    refreshState(true, true);
                    break;
            }
        }
    };

    /**
     * Foreground only: sets the header title and background per reading mode, then
     * updateUnreadList decides which of title, icon, avatar and unread list end up visible.
     */
    private void updateHeaderView() {
        if (!attachedToWindow) {
            return;
        }
        if (currentMessage != null) {
            // readingMode comes from updateModes and so follows currentMessage's service type;
            // MLOpenReadNone matches no case and leaves the title and background as they were.
            switch (readingMode) {
                case MLOpenReadInboxEmail:
                    binding.foreground.header.title.setText(String.format(getContext().getString(R.string.sender_name_top_title), getContext().getString(R.string.email), currentMessage.getSenderName()));
                    binding.foreground.header.background.setBackgroundResource(R.drawable.floating_navigation_header_blue_bg);
                    break;
                case MLOpenReadCalendarEvents:
                    binding.foreground.header.background.setBackgroundResource(R.drawable.floating_navigation_header_purple_bg);
                    binding.foreground.header.title.setText(getContext().getString(R.string.sender_name_top_title_for_calendar));
                    binding.foreground.header.avatar.setVisibility(INVISIBLE);
                    break;
                case MLOpenReadNewMessage:
                    binding.foreground.header.title.setText(String.format(getContext().getString(R.string.sender_name_top_title), getContext().getString(R.string.message), currentMessage.getSenderName()));
                    binding.foreground.header.background.setBackgroundResource(R.drawable.floating_navigation_header_blue_bg);
                    break;
            }

            updateUnreadList(readingMode);
        } else {
            binding.foreground.header.title.setVisibility(INVISIBLE);
        }
    }

    private void showInAppView() {
        binding.foreground.getRoot().setVisibility(VISIBLE);

        updateHeaderView();
        updateInAppButtons();
    }

    /**
     * Both groups are hidden first so the two are never shown together; the kind of instance, not
     * the open mode, picks which one is shown again.
     */
    private void hideOrShowView() {

        binding.foreground.getRoot().setVisibility(GONE);

        binding.background.getRoot().setVisibility(GONE);

        if (attachedToWindow) {
            showInAppView();
        } else {
            showBackgroundView();
        }
    }

    /**
     * Decides visibility in three steps: refresh the modes and pause state, test whether this
     * instance may show at all and whether a message is active, then either show the right group
     * or remove the window.
     */
    private void refreshState(boolean buttonStateChanged, boolean openIfNoMessage) {
        if (isInEditMode()) return;
        updateModes();

        paused = SpeechEngineManager.getInstance().isPaused();

        boolean hidden = true;
        // The in-app instance acts only while openMode is FN_ON_FOREGROUND_INAPP, and the overlay
        // only while the app is in the background with the floating-buttons preference on;
        // otherwise hidden stays true. Example: overlay instance, app in background, preference on
        // gives false == false, so the message checks run.
        if (attachedToWindow == (openMode == MLFloatingNavigationOpenMode.FN_ON_FOREGROUND_INAPP)
                && (attachedToWindow || GlobalPreferences.getInstance(MLApp.getInstance()).isFloatingButtonsActive())) {
            boolean noMessage = false;
            if (readingMode != MLReadingMode.MLOpenReadNone) {
                // Should we show or hide the view
                switch (loudStatus) {
                    case MLLoudInit:
                    case MLLoudInboxReadingAnnouncement:
                    case MLLoudCompleted:
                    case MLLoudAnnouncementDismissed:
                    case MLLoudMessageDismissing:
                    case MLLoudAnnouncementNoMessage:
                        noMessage = true;
                        break;
                    default:
                        binding.container.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                noMessage = true;
            }

            // A view not in a window is attached whenever there is a message; openIfNoMessage only
            // decides whether an overlay that is already attached goes through attachWindow again
            // for a layout update.
            if ((openIfNoMessage || !isAttachedToWindow()) && !noMessage) {
                attachWindow();
            }
            hidden = noMessage;
        }

        // When visible, the matching group is shown and the floating bubble stopped; when hidden,
        // the overlay is removed and the bubble started only if there is no message at all.
        if (!hidden) {
            hideOrShowView();
            MLApp.getInstance().stopFloatingBubble();
        } else {
            detachWindow();

            if (readingMode == MLReadingMode.MLOpenReadNone) {
                MLApp.getInstance().startFloatingBubble();
            }
        }
    }

    /**
     * Rebuilds the header for the unread queue: everything is hidden first, then either a
     * single-sender header or the list of the remaining unread messages is shown.
     */
    private void updateUnreadList(MLReadingMode mode) {
        if (!attachedToWindow) {// only support unread list in foreground widget
            return;
        }
        binding.foreground.header.title.setVisibility(INVISIBLE);
        binding.foreground.header.icon.setVisibility(INVISIBLE);
        binding.foreground.header.avatar.setVisibility(INVISIBLE);

        binding.foreground.header.moreIndicator.setVisibility(INVISIBLE);
        binding.foreground.header.unreadList.setVisibility(INVISIBLE);
        // With zero or one unread messages the header shows one sender; the icon comes from
        // currentMessage, which updateHeaderView has already checked for null.
        if (unreadMessages == null || unreadMessages.size() <= 1) {
            binding.foreground.header.title.setVisibility(VISIBLE);
            binding.foreground.header.icon.setVisibility(VISIBLE);
            if (mode != MLReadingMode.MLOpenReadCalendarEvents) {
                binding.foreground.header.avatar.setVisibility(VISIBLE);
            }
            binding.foreground.header.icon.setImageDrawable(currentMessage.getServiceType().getIcon(getContext()));
        } else {

            // Example: size 4 gives a sublist of 3, so the adapter count is 3, the title stays
            // hidden and moreIndicator shows because 4 > 3; size 2 gives a sublist of 1, so the
            // title shows again and there is no indicator.
            List<MLBaseServiceMessage> messages = unreadMessages.subList(1, unreadMessages.size());

            if (!messages.isEmpty()) {
                adapter = new FloatingNavigationUnreadAdapter(mode, getContext(), messages);

                binding.foreground.header.unreadList.setVisibility(View.VISIBLE);
                binding.foreground.header.unreadList.setAdapter(adapter);

                if (adapter.getCount() == 1) {
                    binding.foreground.header.title.setVisibility(View.VISIBLE);
                }
            }

            if (unreadMessages.size() > 3) binding.foreground.header.moreIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the overlay instance does work here; the mode check stops an instance whose kind no
     * longer matches the running mode from attaching.
     */
    private void attachWindow() {
        if (attachedToWindow != (openMode == MLFloatingNavigationOpenMode.FN_ON_FOREGROUND_INAPP)) {
            Logger2.warning("ML_NAVIGATION", "attached mode is different with running mode: " + "attached as foreground = " + attachedToWindow + ", running mode = " + openMode);
            return;
        }

        if (!attachedToWindow) {
            // Using the shorter screen side makes the width independent of orientation: on a
            // 1080x2340 screen the dedicated modes get 0.65 * 1080 = 702 px either way.
            int screenWidth = AndroidUtils.getScreenWidth(getContext());
            int screenHeight = AndroidUtils.getScreenHeight(getContext());
            int screenMinWidth = Math.min(screenWidth, screenHeight);
            int screenMaxWidth = Math.max(screenWidth, screenHeight);

            layoutParams = new WindowManager.LayoutParams(
                    (orientation == Configuration.ORIENTATION_PORTRAIT) ? WindowManager.LayoutParams.WRAP_CONTENT : (int) DeviceUtils.dpToPx(350),
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            // The two dedicated modes center the overlay at the top and push it down by 80dp or
            // 120dp; the default keeps the constructor width (WRAP_CONTENT in portrait, 350dp
            // otherwise) and pins the overlay to the start edge.
            switch (openMode) {
                case FN_ON_BACKGROUND_GOOGLE_MAP:
                    layoutParams.width = (int) (screenMinWidth * 0.65f);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.y = (int) DeviceUtils.dpToPx(80);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    break;
                case FN_ON_BACKGROUND_WAZE:
                    layoutParams.width = (int) (screenMinWidth * 0.65f);
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.y = (int) DeviceUtils.dpToPx(120);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    break;
                default:
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // This block only runs for the overlay instance, so x is 50 pixels here.
                    layoutParams.x = attachedToWindow ? 0 : 50;
                    layoutParams.y = 0;
                    layoutParams.gravity = Gravity.START;
            }

            // Set before add or update so window-position changes are not animated.
            disableMoveAnimation(layoutParams);

            Logger2.verbose("ML_NAVIGATION", "old parent width = " + previousWidth + ", new width = " + layoutParams.width);
            // Example: previousWidth 0 and a new width of 702 set widthChanged, and 702 is stored
            // for the next comparison.
            if (previousWidth != layoutParams.width) {
                widthChanged = true;
            }
            previousWidth = layoutParams.width;
            // A non-null parent means the view was already added, so its layout is updated instead
            // of adding it a second time.
            if (getParent() != null) {
                if (widthChanged) {
                    // Re-inflating runs a nested refreshState(true, false), which reaches
                    // attachWindow again only if the view reports it is not in a window;
                    // widthChanged is cleared after that returns.
                    inflateViews(false);
                    widthChanged = false;
                }
                windowManager.updateViewLayout(this, layoutParams);
            } else {
                windowManager.addView(this, layoutParams);
                widthChanged = false;
            }
        }
    }

    /**
     * The reading mode is derived from the current message's service type (email, text or
     * calendar), and the open mode from whether the app is in the background.
     */
    private void updateModes() {
        readingMode = MLSpeechService.getReadingMode();
        if (currentMessage != null) {
            if (currentMessage.getServiceType().isEmail()) {
                readingMode = MLReadingMode.MLOpenReadInboxEmail;
            } else if (currentMessage.getServiceType().isText()) {
                readingMode = MLReadingMode.MLOpenReadNewMessage;
            } else if (currentMessage.getServiceType().isCalendar()) {
                readingMode = MLReadingMode.MLOpenReadCalendarEvents;
            } else {
                Logger2.warning("ML_NAVIGATION", "Unrecognized reading mode: " + currentMessage);
                readingMode = MLReadingMode.MLOpenReadNone;
            }
        } else {
            readingMode = MLReadingMode.MLOpenReadNone;
        }

        // In the background the open mode is general unless the stored current app matches one of
        // two specific package names, which get their own placement in attachWindow.
        if (MLApp.getInstance().isInBackground()) {
            String currentApp = GlobalPreferences.getInstance(MLApp.getInstance()).getFloatingButtonsCurrentApp();
            openMode = MLFloatingNavigationOpenMode.FN_ON_BACKGROUND_GENERAL;

            if (currentApp.equals("com.google.android.apps.maps")) {
                openMode = MLFloatingNavigationOpenMode.FN_ON_BACKGROUND_GOOGLE_MAP;
            } else if (currentApp.equals("com.waze")) {
                openMode = MLFloatingNavigationOpenMode.FN_ON_BACKGROUND_WAZE;
            }

        } else {
            openMode = MLFloatingNavigationOpenMode.FN_ON_FOREGROUND_INAPP;
        }

        Logger2.verbose("ML_NAVIGATION", "attached mode: " + (attachedToWindow ? "foreground" : "background") + ", reading mode: " + readingMode + ", running mode: " + openMode);
    }

    /**
     * The container is hidden for both kinds, but only the overlay is removed, and only while it
     * is really in a window, so a second call just hides the container again.
     */
    private void detachWindow() {
        binding.container.setVisibility(GONE);
        if (!attachedToWindow) {
            if (windowManager != null && isAttachedToWindow()) {
                windowManager.removeView(this);
                // The addView branch of attachWindow clears this flag again on the next attach.
                widthChanged = true;
            }
        }
    }

    /**
     * Called from both constructors; writes a string resource as the default responder text in
     * ActiveResponderPreferences.
     */
    private void showMessageUpdatedNotice() {
        String updatedText = getContext().getString( R.string.response_got_message_updated);
        ActiveResponderPreferences.getInstance( getContext() ).setDefaultResponderText( updatedText );
    }


    /**
     * Full re-evaluation for owners of the widget; it may attach the overlay.
     */
    public void refresh() {
        refreshState(true, true);
    }

    /**
     * keepViews becomes openIfNoMessage for the final refresh: true from the constructors and
     * setWindowManager, false when attachWindow re-inflates after a width change.
     */
    private void inflateViews(boolean keepViews) {
        setupViews(false, keepViews);
    }


    /**
     * Returns until an overlay instance has a WindowManager. With an existing binding,
     * buttonStateChanged true keeps it and returns, while false drops the old children and
     * inflates fresh ones.
     */
    private void setupViews(boolean buttonStateChanged, boolean openIfNoMessage) {
        if (!attachedToWindow && windowManager == null) return;// Background widget should have window manager attached

        if (binding != null) {
            if (buttonStateChanged) {
                return;
            } else {
                removeAllViews();
            }
        }

        // Inflated without a parent; the container is then given full width and wrap-content
        // height and added to this layout.
        binding = FloatingNavigationBinding.inflate(LayoutInflater.from(getContext()));

        View container = binding.container;
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(container);

        scrollOffset = 0;


        // Listeners stay on the view objects, so a button that updateInAppButtons removes and
        // re-adds keeps its listener if it was a child here.
        for (int i = 0; i < binding.foreground.buttonGroupLayout.getChildCount(); i++) {
            binding.foreground.buttonGroupLayout.getChildAt(i).setOnClickListener(this);
        }


        for (int i = 0; i < binding.background.vgButtonGroup.getChildCount(); i++) {
            binding.background.vgButtonGroup.getChildAt(i).setOnClickListener(this);
        }

        // The new views start in the state the current fields describe.
        refreshState(true, openIfNoMessage);

    }

    /**
     * Scrolls the button list to its end, where updateInAppButtons places the close button.
     */
    private void scrollToBottom() {
        binding.foreground.buttonGroupScrollView.fullScroll(FOCUS_DOWN);
    }

    // Sets the hidden PRIVATE_FLAG_NO_MOVE_ANIMATION flag through reflection
    private void disableMoveAnimation(WindowManager.LayoutParams wmParams) {
        try {
            Class<?> wmCls = Class.forName("android.view.WindowManager$LayoutParams");
            Field privateFlagsField = wmCls.getField("privateFlags");
            Field fieldOfFlagNoMoveAnimation = wmCls.getField("PRIVATE_FLAG_NO_MOVE_ANIMATION");
            // The flag constant is a static field, so the params object passed to getInt is
            // ignored; the value is OR-ed into privateFlags, and any reflection failure is
            // swallowed, leaving the params unchanged.
            privateFlagsField.setInt(wmParams, privateFlagsField.getInt(wmParams) | fieldOfFlagNoMoveAnimation.getInt(wmParams));
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only records the orientation; the overlay width picks it up on the next attachWindow.
        orientation = newConfig.orientation;
    }

    /**
     * Keeps the old value, then refreshes, which may attach the overlay.
     */
    public void setProportion(float proportion) {
        previousProportion = this.proportion;
        this.proportion = proportion;
        refreshState(false, true);
    }

    public void onReset() {
    }

    /**
     * NONE is dropped, so a tap that maps to no action (for example read-entire-email while
     * already reading) sends nothing.
     */
    public static void broadcastButtonAction(Context context, MLFloatingNavigationButtonAction action) {
        if (action == MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_NONE) {
            return;
        }
        // The action travels as a serializable extra under "floating_button_action" on a local
        // broadcast, so only local receivers get it.
        Intent intent = new Intent("floating_button_click");
        intent.putExtra("floating_button_action", action);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Builds the background group: pause and skip are always shown, and other buttons are shown by
     * the same message checks that updateInAppButtons uses; their order comes from the layout.
     */
    private void updateForegroundButtons() {
        ResponderPreferences responderPreferencesi = ActiveResponderPreferences.getDefault();

        // Everything is hidden first (depth argument 1), so the checks below only have to turn
        // buttons on.
        AndroidUtils.setVisibilityRecursive(binding.background.vgButtonGroup, View.GONE, 1);

        if (paused) {
            binding.background.btnPause.setIcon(R.drawable.ic_floating_button_play);
            binding.background.btnPause.setText(R.string.play);
        } else {
            binding.background.btnPause.setIcon(R.drawable.ic_floating_button_pause);
            binding.background.btnPause.setText(R.string.pause);
        }

        binding.background.btnPause.setVisibility(VISIBLE);
        binding.background.btnSkip.setVisibility(VISIBLE);
        if (currentMessage != null) {
            if (currentMessage.getServiceType().equals(MLServiceType.MLServiceEmail)) {
                // Shown only for email, once reading is past MLLoudInit and
                // MLLoudAnnouncementBrief and not paused; the tag keeps the label's string id so
                // getBoundAction can tell whether reading is already under way.
                if (loudStatus != MLLoudStatus.MLLoudInit &&
                        loudStatus != MLLoudStatus.MLLoudAnnouncementBrief &&
                        !paused) {

                    if (loudStatus == MLLoudStatus.MLLoudEntireMessage) {
                        binding.background.btnReadEntireEmail.setText(R.string.reading_email);
                        binding.background.btnReadEntireEmail.setBackground(R.drawable.ic_floating_background_button_green);
                        binding.background.btnReadEntireEmail.setTag(R.id.btnReadEntireEmail, R.string.reading_email);
                    } else {
                        binding.background.btnReadEntireEmail.setText(R.string.read_entire_email);
                        binding.background.btnReadEntireEmail.setBackground(R.drawable.ic_floating_background_button_blue);
                        binding.background.btnReadEntireEmail.setTag(R.id.btnReadEntireEmail, R.string.read_entire_email);
                    }
                    binding.background.btnReadEntireEmail.setVisibility(VISIBLE);
                }
            }

            if (currentMessage.isExempt()) {
                binding.background.btnMarkAsUnread.setVisibility(VISIBLE);
            }

            if (currentMessage.supportsCall() && currentMessage.hasContact()) {
                // Label joins the localized call word and the sender name with one space; the -1
                // is passed through to setLabel as given.
                binding.background.btnCall.setLabel(String.format("%s %s", getContext().getString( R.string.call), currentMessage.getSenderName()), -1);
                binding.background.btnCall.setVisibility(VISIBLE);
            }

            if (currentMessage.supportsOpenInApp()) {
                binding.background.btnDelete.setVisibility(VISIBLE);
            }

            if (responderPreferencesi.isTextResponseEnabled()
                    && !StringUtils2.isEmpty(responderPreferencesi.getResponderText())) {
                if (currentMessage.supportsAutoReply()) binding.background.btnAutoReply.setVisibility(VISIBLE);
            }
        }

        // Pause and skip are always visible, so a visible child exists; the one that
        // findChildWithVisibility returns gets its bottom margin zeroed.
        LinearLayout.LayoutParams bp = (LinearLayout.LayoutParams) AndroidUtils.findChildWithVisibility(binding.background.vgButtonGroup, View.VISIBLE).getLayoutParams();
        bp.bottomMargin = 0;
    }

    private void showBackgroundView() {
        binding.background.getRoot().setVisibility(VISIBLE);
        updateForegroundButtons();
    }

    /**
     * Sends the action that the receiver handles with refreshState(true, true).
     */
    public static void sendServiceUpdate() {
        Intent intent = new Intent();
        intent.setAction("floating_service");
        intent.putExtra("floating_service_param", "floating_service_update_ui");
        LocalBroadcaster.getInstance(MLApp.getInstance()).sendBroadcast(intent);
    }

    /**
     * Foreground rebuild: all buttons are removed and re-added, so the order of addView calls is
     * the display order: pause, skip, read entire email, mark as unread, call, delete, auto reply,
     * close.
     */
    private void updateInAppButtons() {
        if (!attachedToWindow) {
            return;
        }
        ResponderPreferences responderPreferencesi = ActiveResponderPreferences.getDefault();

        binding.foreground.buttonGroupLayout.removeAllViews();
        if (paused) {
            binding.foreground.pauseButton.setIcon(R.drawable.ic_floating_button_play);
            binding.foreground.pauseButton.setText(R.string.play);
        } else {
            binding.foreground.pauseButton.setIcon(R.drawable.ic_floating_button_pause);
            binding.foreground.pauseButton.setText(R.string.pause);
        }
        binding.foreground.buttonGroupLayout.addView(binding.foreground.pauseButton);
        binding.foreground.buttonGroupLayout.addView(binding.foreground.skipButton);

        if (currentMessage != null) {
            if (currentMessage.getServiceType().equals(MLServiceType.MLServiceEmail)) {
                if (loudStatus != MLLoudStatus.MLLoudInit &&
                        loudStatus != MLLoudStatus.MLLoudAnnouncementBrief &&
                        !paused) {

                    if (loudStatus == MLLoudStatus.MLLoudEntireMessage) {
                        binding.foreground.readEntireEmailButton.setText(R.string.reading_email);
                        binding.foreground.readEntireEmailButton.setBackground(R.drawable.ic_floating_foreground_button_green);
                        binding.foreground.readEntireEmailButton.setTag(R.id.btnReadEntireEmail, R.string.reading_email);
                    } else {
                        binding.foreground.readEntireEmailButton.setText(R.string.read_entire_email);
                        binding.foreground.readEntireEmailButton.setBackground(R.drawable.ic_floating_foreground_button_blue);
                        binding.foreground.readEntireEmailButton.setTag(R.id.btnReadEntireEmail, R.string.read_entire_email);
                    }
                    binding.foreground.buttonGroupLayout.addView(binding.foreground.readEntireEmailButton);
                }
            }

            if (currentMessage.isExempt()) {
                binding.foreground.buttonGroupLayout.addView(binding.foreground.markAsUnreadButton);
            }

            if (currentMessage.supportsCall() && currentMessage.hasContact()) {
                binding.foreground.callButton.setLabel(String.format("%s %s", getContext().getString( R.string.call), currentMessage.getSenderName()), -1);
                binding.foreground.buttonGroupLayout.addView(binding.foreground.callButton);
            }

            if (currentMessage.supportsOpenInApp()) {
                binding.foreground.buttonGroupLayout.addView(binding.foreground.deleteButton);
            }

            if (responderPreferencesi.isTextResponseEnabled()
                    && !StringUtils2.isEmpty(responderPreferencesi.getResponderText())) {
                if (currentMessage.supportsAutoReply()) binding.foreground.buttonGroupLayout.addView(binding.foreground.autoReplyButton);
            }
        }
        binding.foreground.buttonGroupLayout.addView(binding.foreground.closeButton);

        // Posted so the scroll runs after the new children are laid out.
        binding.foreground.buttonGroupScrollView.post(() -> scrollToBottom());
    }

    /**
     * Maps a button id to an action; the pause button uses paused as last set by refreshState.
     */
    private MLFloatingNavigationButtonAction getBoundAction(View view) {
        int id = view.getId();

        MLFloatingNavigationButtonAction action = MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_NONE;
        switch (id) {
            case R.id.btnClose:
            case R.id.btnStop:
                // Close
                action = MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_CLOSE;
                break;
            case R.id.btnPause:
                if (paused) {
                    action = MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_RESUME;
                } else {
                    action = MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_PAUSE;
                }
                break;
            case R.id.btnSkip:
                // skip: next
                action = MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_SKIP;
                break;
            case R.id.btnAutoReply:
                action = MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_REPLY;
                break;
            case R.id.btnMarkAsUnread:
                action = MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_MARK_UNREAD;
                break;
            case R.id.btnDelete:
                action = MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_DELETE;
                break;
            case R.id.btnCall:
                action = MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_CALL;
                // Setting completed before onClick refreshes counts as no message, so the widget
                // hides and the overlay is removed right away.
                loudStatus = MLLoudStatus.MLLoudCompleted;
                break;
            case R.id.btnReadEntireEmail:
                // The tag is set by the button builders; only the "read entire email" label yields
                // an action, and while the label reads "reading email" the action stays NONE.
                int textId = (int) view.getTag(R.id.btnReadEntireEmail);
                if (textId == R.string.read_entire_email) {
                    action = MLFloatingNavigationButtonAction.FN_BUTTON_ACTION_READ_ENTIRE_EMAIL;
                }
                break;
            default:
                break;
        }
        return action;
    }

    @Override
    public void onClick(View view) {
        // The action is resolved before refreshState, so pause or resume follows the state the
        // button was showing, not a value re-read by the refresh.
        MLFloatingNavigationButtonAction action = getBoundAction(view);

        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        refreshState(false, true);

        Logger2.debug("ML_NAVIGATION", "Send button action: " + action);
        broadcastButtonAction(getContext(), action);
    }

    public void readAttributes(AttributeSet attrs) {
    }

    /**
     * Stores the manager and rebuilds the views, since an overlay instance's setupViews returned
     * early until now.
     */
    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
        inflateViews(true);
    }

    /**
     * Lets an owner deliver intents straight to the receiver.
     */
    public void handleBroadcast(Context context, Intent intent) {
        receiver.onReceive(context, intent);
    }
}
