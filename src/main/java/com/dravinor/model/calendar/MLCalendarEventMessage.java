/*
 * Wraps a device calendar event as a calendar-type service message that can only be dismissed,
 * never sent, replied to, called or opened. loadUpcomingEvents queries events from now to one day
 * ahead and builds one message per event. getMessage turns a message's stored start, end, title
 * and location into display text.
 */
package com.dravinor.model.calendar;

import android.content.Context;
import android.text.TextUtils;

import com.dravinor.R;
import com.dravinor.app.MLApp;
import com.dravinor.model.MLBaseServiceMessage;
import com.dravinor.model.MLServiceType;

import app.log.Logger2;

import notify.prefs.MessageCallback;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceUtils;

import app.util.DateFormatter;

import prefs.responder.ResponderPreferences;

@SuppressWarnings("WeakerAccess")
public class MLCalendarEventMessage extends MLBaseServiceMessage {
    public long mStartTimestamp;
    public long mEndTimestamp;
    public String mTitle;
    public String mDescription;
    public String mLocation;
    public String mAccount;

    public MLCalendarEventMessage(Context context, String address, String title, String description, String location, long start, long end) {
        super(context, MLServiceType.MLServiceCalendar);
        mAccount = address;
        // The event's account name also serves as the recipient address.
        setRecipientAddress(address);
        mTitle = title;
        mDescription = description;
        mStartTimestamp = start;
        mEndTimestamp = end;
        mLocation = location;
    }

    /**
     * The window ends 86400000 ms (24 hours) after the current time. A null result from the query
     * yields an empty list rather than null. Being static synchronized, overlapping calls run one
     * at a time.
     */
    public static synchronized ArrayList<MLBaseServiceMessage> loadUpcomingEvents()
    {
        ArrayList<MLBaseServiceMessage> res = new ArrayList<>();
        // Events from now until one day after the current time
        List<DeviceUtils.CalendarEvent> calendarEvents = DeviceUtils.getCalendarEvents(System.currentTimeMillis(), DateFormatter.getCurrentTime() + 86400000L);
        if (calendarEvents != null)
        {
            for (DeviceUtils.CalendarEvent event : calendarEvents)
            {
                res.add(new MLCalendarEventMessage(MLApp.getInstance(), event.accountName, event.title, event.description, event.location, event.beginDate.getTime(), event.endDate.getTime()));
            }
            Logger2.debug("ML_CALENDAR", "Count of calendar events: " + calendarEvents.size());
        } else
        {
            Logger2.debug("ML_CALENDAR", "There is nothing calendar events.");
        }
        return res;
    }

    @Override
    public boolean supportsSend() {
        return false;
    }

    @Override
    public boolean supportsReply() {
        return false;
    }

    @Override
    public boolean supportsAutoReply() {
        return false;
    }

    @Override
    public boolean supportsCall() {
        return false;
    }

    @Override
    public boolean supportsOpenInApp() {
        return false;
    }

    @Override
    public boolean canBeOpened() {
        return false;
    }

    /**
     * The callback gets this message only when the base dismissal succeeds and the callback is
     * non-null; either way the method reports false.
     */
    @Override
    public boolean tryDismiss(MessageCallback callback) {
        if (super.tryDismiss(callback)) {
            if (callback != null) {
                callback.onMessage(this);
            }
        }
        return false;
    }

    @Override
    public boolean dismiss() {
        // Runs the base dismissal, then reports success regardless of its result.
        super.dismiss();
        return true;
    }

    @Override
    public String getMessage() {
        String start = DateFormatter.format(mStartTimestamp, "hh:mm a");
        String end = DateFormatter.format(mEndTimestamp, "hh:mm a");
        // Duration in minutes
        long duration = (mEndTimestamp - mStartTimestamp) / 60000L;
        // A null or empty location selects the format without a location argument.
        if (TextUtils.isEmpty(mLocation)) {
            return String.format(context.getString(R.string.loud_calendar_event_no_location), start, mTitle, duration);
        } else {
            return String.format(context.getString(R.string.loud_calendar_event), start, mTitle, duration, mLocation);
        }
    }

    @Override
    public String getBodyFor(ResponderPreferences responder) {
        // No body text is produced for any responder.
        return null;
    }
}
