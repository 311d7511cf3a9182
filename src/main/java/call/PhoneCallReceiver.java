/*
 * Turns Android phone-state broadcasts into call start, call end and missed-call hooks. onReceive
 * maps the PHONE_STATE extra string to a TelephonyManager call-state int and passes it to
 * onCallStateChanged, while a NEW_OUTGOING_CALL broadcast only records the dialed number.
 * onCallStateChanged compares the new state with the previous one and picks which hook to call. It
 * keeps that previous state in static fields that are shared by every instance, and it does
 * nothing unless the selected mode in AppSettings is "drive".
 */
package call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.Date;

import app.database.AppSettings;
import app.log.Logger2;

/**
 * Provides listener hooks for phone call events
 */
@Deprecated
public class PhoneCallReceiver extends BroadcastReceiver {
    /**
     * Set from the NEW_OUTGOING_CALL extra or from the ringing state's number, then reused on
     * later off-hook and idle transitions. An outgoing call's start and end therefore report the
     * dialed number, not the number passed with those state changes.
     */
    private static String phoneNumber;

    /**
     * Starts at idle, so the first idle broadcast is dropped by the debounce check in
     * onCallStateChanged.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static Date callStartTime;
    /**
     * Read on the move to idle to tell whether the call that ended was answered incoming or
     * outgoing.
     */
    private static boolean wasIncoming;

    public PhoneCallReceiver() {
    }

    public void onCallStateChanged(Context context, int state, String number) {
        Logger2.verbose("ML_CALL", "Call State Changed: state = " + state + ", number = " + number);
        // Returns before lastState is written, so changes seen outside drive mode leave lastState
        // at its older value.
        if (!AppSettings.getInstance().getSelectedMode().equals("drive")) {
            Logger2.verbose("ML_CALL", "We are not in drive mode. Lets ignore call state changes");
            return;
        }

        // Android can deliver the same state more than once, for example ringing with and without
        // the number extra. Only the first of each run passes.
        if (lastState == state) {
            //No change, debounce extras
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                wasIncoming = true;
                callStartTime = new Date();
                phoneNumber = number;
                onIncomingCallStarted(context, number, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //Transition of ringing->offhook are pickups of incoming calls. Nothing done on them
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    wasIncoming = false;
                    callStartTime = new Date();
                    onOutgoingCallStarted(context, phoneNumber, callStartTime);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                //Went to idle- this is the end of a call.  What type depends on previous state(s)
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    //Ring but no pickup- a miss
                    onMissedCall(context, phoneNumber, callStartTime, new Date());
                } else if (wasIncoming) {
                    onIncomingCallEnded(context, phoneNumber, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, phoneNumber, callStartTime, new Date());
                }
                break;
            default:
                break;
        }
        // Updated after the switch so that each branch above sees the previous state. States
        // outside the three cases are stored as well.
        lastState = state;
    }

    protected void onIncomingCallStarted(Context context, String number, Date start) {
        throw null;
    }

    protected void onOutgoingCallStarted(Context context, String number, Date start) {
        throw null;
    }

    protected void onIncomingCallEnded(Context context, String number, Date start, Date end) {
        throw null;
    }

    protected void onOutgoingCallEnded(Context context, String number, Date start, Date end) {
        throw null;
    }

    protected void onMissedCall(Context context, String number, Date start, Date end) {
        throw null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle b = intent.getExtras();
        // A broadcast without extras carries no state or number, so it is ignored.
        if (b == null) {
            return;
        }
        Logger2.verbose("ML_CALL", "Phone call receiver: action = " + intent.getAction() + ", data = " + intent.getDataString());
        // An outgoing call only stores the number here. The off-hook PHONE_STATE broadcast that
        // follows is what reports the start.
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            //Outgoing call
            phoneNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
        } else if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
            String phoneState = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            String incomingNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // A state string that matches none of the three constants falls back to idle.
            int state = TelephonyManager.CALL_STATE_IDLE;
            if (phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                state = TelephonyManager.CALL_STATE_IDLE;
            } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                state = TelephonyManager.CALL_STATE_OFFHOOK;
            } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                state = TelephonyManager.CALL_STATE_RINGING;
            }
            // The incoming-number extra may be absent, in which case null is passed on and, on
            // ringing, stored in phoneNumber.
            onCallStateChanged(context, state, incomingNumber);
        }
    }
}
