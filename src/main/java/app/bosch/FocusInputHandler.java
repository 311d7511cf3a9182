/*
 * Turns myspin focus-control events into Android key input and focus moves on a Window.
 * handleFocusControlEvent passes each event through up to three stages. First, a click (action
 * 1011) is split into a press and a release that are posted to the main thread and re-enter the
 * same entry point. Otherwise the window leaves touch mode and the key is dispatched, either as a
 * plain KeyEvent (codes below 1000) or by the type of the focused view (codes from 1000). If that
 * dispatch returns false, findNextFocus moves focus to a neighbouring view, and any key code a
 * handler rewrote in place sets the direction of that search.
 */
package app.bosch;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import app.log.Logger2;
import broadcast.LocalBroadcaster;
import com.bosch.myspin.serversdk.focuscontrol.MySpinFocusControlEvent;

public class FocusInputHandler {


    /**
     * Moves the cursor one character by sending DPAD_RIGHT or DPAD_LEFT to the decor view. Moving
     * forward at the end of the text, or backward at position 0, returns false with the key code
     * unchanged, so findNextFocus moves focus forward or backward out of the field. For example,
     * text "abc" with selection 3 and code 1001 gives FOCUS_FORWARD. Other codes return true and
     * are consumed.
     */
    private static boolean handleTextKey(MySpinFocusControlEvent event, Window window, EditText text) {

        switch (event.getKeyCode()) {
            // knob and 2-way arrow towards the next item
            case 1001:
            case 1003: {

                boolean canMove = true;

                if(text.getSelectionStart() < text.getText().length()) {
                    event.setKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT);
                }
                else {
                    canMove = false;
                }

                // The key code is already rewritten here, so if the decor does not handle
                // DPAD_RIGHT, the fallback search looks to the right rather than forward.
                return canMove && dispatchKey(new KeyEvent(0, event.getEventTime(), event.getAction(), event.getKeyCode(), 0), window);
            }
            // knob and 2-way arrow towards the previous item
            case 1000:
            case 1002: {

                boolean canMove = true;

                if(text.getSelectionStart() > 0) {
                    event.setKeyCode(KeyEvent.KEYCODE_DPAD_LEFT);
                }
                else {
                    canMove = false;
                }

                return canMove && dispatchKey(new KeyEvent(0, event.getEventTime(), event.getAction(), event.getKeyCode(), 0), window);
            }

            default:
                return true;
        }
    }

    /**
     * On a press, steps the selection one item within the grid. Past the last item forward or the
     * first item backward, the code becomes DPAD_DOWN or DPAD_UP and false is returned, so
     * findNextFocus leaves the grid in that direction. For example, 5 items at index 4 with code
     * 1003 give DPAD_DOWN. Releases return false, which findNextFocus also ignores.
     */
    private static boolean handleGridKey(MySpinFocusControlEvent event, Window window, GridView grid) {
        // action 1: release, action 0: press
        if (event.getAction() == 1) {
            return false;
        }

        // Only presses move the selection. Any other action reaches the final false.
        if (event.getAction() == 0) {
            int index = grid.getSelectedItemPosition();
            int size = grid.getCount();
            switch (event.getKeyCode()) {

                case 1001:
                case 1003: {
                    if (index < size - 1) {
                        grid.setSelection(index + 1);
                        return true;
                    }
                    event.setKeyCode(KeyEvent.KEYCODE_DPAD_DOWN);
                    return false;
                }
                case 1000:
                case 1002: {
                    if (index > 0) {
                        grid.setSelection(index - 1);
                        return true;
                    }
                    event.setKeyCode(KeyEvent.KEYCODE_DPAD_UP);
                    return false;
                }
                default:
                    return true;
            }
        }
        return false;
    }

    /**
     * Leaves stepping to the list's own DPAD handling through the decor view. If that returns
     * false, the rewritten code makes the fallback search go down or up. Codes other than the four
     * listed are consumed.
     */
    private static boolean handleListKey(MySpinFocusControlEvent event, Window window, ListView listView) {

        switch (event.getKeyCode()) {

            case 1001:
            case 1003:
                event.setKeyCode(KeyEvent.KEYCODE_DPAD_DOWN);
                return dispatchKey(new KeyEvent(0, event.getEventTime(), event.getAction(), event.getKeyCode(), 0), window);

            case 1000:
            case 1002:
                event.setKeyCode(KeyEvent.KEYCODE_DPAD_UP);
                return dispatchKey(new KeyEvent(0, event.getEventTime(), event.getAction(), event.getKeyCode(), 0), window);

        }
        return true;
    }

    /**
     * Uses the same mapping as handleListKey, applied to a ScrollView.
     */
    private static boolean handleScrollKey(MySpinFocusControlEvent event, Window window, ScrollView scrollView) {
        switch (event.getKeyCode()) {

            case 1001:
            case 1003:
                event.setKeyCode(KeyEvent.KEYCODE_DPAD_DOWN);
                return dispatchKey(new KeyEvent(0, event.getEventTime(), event.getAction(), event.getKeyCode(), 0), window);

            case 1000:
            case 1002:
                event.setKeyCode(KeyEvent.KEYCODE_DPAD_UP);
                return dispatchKey(new KeyEvent(0, event.getEventTime(), event.getAction(), event.getKeyCode(), 0), window);

        }

        return true;
    }

    /**
     * Dispatching through the decor view lets the window route the key to whichever view holds
     * focus.
     */
    private static boolean dispatchKey(KeyEvent event, Window window) {
        View decor = window.getDecorView();
        return decor.dispatchKeyEvent(event);
    }


    /**
     * No focused view, or a view type without a handler, returns false so that the caller falls
     * back to a focus search.
     */
    private static boolean dispatchToView(MySpinFocusControlEvent event, Window window, View currentView) {

        if (currentView != null) {
            // Knob and 2-way arrow keys are handled by the type of the focused view
            if (currentView instanceof EditText) {
                Logger2.debug("ML_BOSCH_INPUT_FOCUS", "FocusInputHandler/dispatchKnobAnd2WayArrow, Dispatching for EditText");

                return handleTextKey(event, window, (EditText) currentView);
            }

            if (currentView instanceof ListView) {
                Logger2.debug("ML_BOSCH_INPUT_FOCUS", "FocusInputHandler/dispatchKnobAnd2WayArrow, Dispatching for ListView");
                return handleListKey(event, window, (ListView) currentView);
            }

            if (currentView instanceof GridView) {
                Logger2.debug("ML_BOSCH_INPUT_FOCUS", "FocusInputHandler/dispatchKnobAnd2WayArrow, Dispatching for GridView");
                return handleGridKey(event, window, (GridView) currentView);
            }

            if (currentView instanceof ScrollView) {
                Logger2.debug("ML_BOSCH_INPUT_FOCUS", "FocusInputHandler/dispatchKnobAnd2WayArrow, Dispatching for ScrollView");
                return handleScrollKey(event, window, (ScrollView) currentView);
            }
        }

        return false;
    }


    private static boolean dispatchKeyCode(MySpinFocusControlEvent event, Window window) {

        // key codes from 1000 on are knob and 2-way arrow keys
        if (event.getKeyCode() >= 1000) {
            // The current focus may be null, and dispatchToView then returns false.
            View current = window.getCurrentFocus();
            return dispatchToView(event, window, current);
        }

        // Lower codes are sent unchanged as a KeyEvent with down time 0 and no repeat.
        return dispatchKey(new KeyEvent(0, event.getEventTime(), event.getAction(), event.getKeyCode(), 0), window);
    }

    /**
     * setLocalFocus(true, false) takes the window out of touch mode so focus can be shown and
     * moved by keys. It runs only while the decor is still in touch mode.
     */
    private static void enableFocusMode(Window window) {
        View decor = window.getDecorView();
        if (decor.isInTouchMode()) {
            Logger2.debug("ML_BOSCH_INPUT_FOCUS", "FocusInputHandler/enableFocusMode, enable focus");
            window.setLocalFocus(true, false);
        }
    }


    /**
     * Returns false in every branch except a found view, where it returns the result of
     * requestFocus. handleFocusControlEvent ignores the result either way.
     */
    private static boolean findNextFocus(MySpinFocusControlEvent event, Window window) {
        if (event.getAction() == 1) {
            return false;
        }

        if (event.getAction() == 0) {
            Logger2.debug("ML_BOSCH_INPUT_FOCUS", "FocusInputHandler/findNextFocus, Searching for next focusable element");
            // -1 marks a code with no direction. All View.FOCUS_* constants are positive, so the
            // check below separates mapped codes from the rest.
            int direction = -1;
            // Map the key to a focus direction
            switch (event.getKeyCode()) {

                case 1001:
                case 1003:
                    direction = View.FOCUS_FORWARD;
                    break;

                case 1000:
                case 1002:
                    direction = View.FOCUS_BACKWARD;
                    break;

                // Dpad events
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = View.FOCUS_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = View.FOCUS_RIGHT;
            }
            // Focus next ui element
            if (direction > 0) {
                // The search starts from the current focus, which may be null, and covers the
                // whole view tree of the window.
                ViewGroup root = (ViewGroup) window.getDecorView().getRootView();
                View next = FocusFinder.getInstance().findNextFocus(root, window.getCurrentFocus(), direction);
                if (next != null) {
                    Logger2.debug("ML_BOSCH_INPUT_FOCUS", "FocusInputHandler/findNextFocus, Request focus for next focusable view " + next);
                    return next.requestFocus();
                }

                // When no view in the window can take focus in that direction, a local broadcast
                // asks listeners elsewhere to move focus.
                Intent intent = new Intent("request_next_focus");
                LocalBroadcaster.getInstance(window.getContext()).sendBroadcast(intent);
            }
        }
        return false;
    }

    /**
     * Time of the last replayed release, or -1 before the first click.
     */
    private static long lastClickTime = -1;


    /**
     * Replayed presses and releases run on the main thread, where the view and focus calls are
     * made.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Synchronized so that concurrent clicks read and update lastClickTime in turn. A click less
     * than 50 ms after the previous release is pushed back. For example, last release 1000 and a
     * click at 1020 give a press at 1050, posted after 30 ms, and a release at 1250, posted after
     * 230 ms. lastClickTime becomes 1250.
     */
    private static synchronized boolean handleClickEvent(final MySpinFocusControlEvent event, final Window window) {
        // A click (action 1011) is replayed as a press (action 0) and a release (action 1)
        if (event.getAction() == 1011) {
            Logger2.debug("ML_BOSCH_INPUT_FOCUS", "FocusInputHandler/handleClickEvent, Dispatching ACTION_CLICK event as ACTION_PRESS and ACTION_RELEASE");
            int pressWait = 0;
            long pressTime = event.getEventTime();
            final long CLICK_GAP = 200;
            final long MIN_MORE_GAP = 50;

            if (pressTime - lastClickTime < MIN_MORE_GAP) {
                pressWait = (int)(lastClickTime + MIN_MORE_GAP - pressTime);
                pressTime = lastClickTime + MIN_MORE_GAP;
            }

            final long releaseTime = pressTime + CLICK_GAP;

            final MySpinFocusControlEvent pressEvent = new MySpinFocusControlEvent(0, event.getKeyCode(), pressTime);

            final MySpinFocusControlEvent releaseEvent = new MySpinFocusControlEvent(1, event.getKeyCode(), releaseTime);

            lastClickTime = releaseTime;

            // Both posts re-enter handleFocusControlEvent with actions 0 and 1. These are not
            // clicks, so they go through normal dispatch rather than being split again.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleFocusControlEvent(pressEvent, window);
                }
            }, pressWait);


            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleFocusControlEvent(releaseEvent, window);
                }
            }, pressWait + CLICK_GAP);
            return true;
        }
        return false;
    }


    /**
     * The click check comes first so that a click is never dispatched as a key itself. Focus mode
     * is enabled before dispatch so that key-driven focus works on a window still in touch mode.
     */
    public static void handleFocusControlEvent(MySpinFocusControlEvent event, Window window) {
        Logger2.debug("ML_BOSCH_INPUT_FOCUS", "FocusInputHandler/handleFocusControlEvent: " + event);
        if (handleClickEvent(event, window)) {
            return;
        }

        enableFocusMode(window);
        if (dispatchKeyCode(event, window)) {
            return;
        }

        findNextFocus(event, window);
    }
}
