package alarm;

import android.content.Context;
import android.content.Intent;

import com.dortelor.sdk.h1_2;

public abstract class AlarmReceiver extends h1_2 {

    @Override
    public final void e(Context context, Intent intent) {
        // -1 marks a missing extra. A real trigger time of -1 would be treated as missing, and
        // onAlarm is not called.
        long alarmTime = intent.getLongExtra("alarm_trigger_time", -1);
        if (alarmTime != -1) {
            onAlarm(context, intent, alarmTime);
        } else {
            b(context).i("Alarm trigger time not present in intent");
        }
    }

    /**
     * An alarm has triggered.
     *
     * @param alarmTime The time the alarm was supposed to trigger, as carried by the intent
     */
    public abstract void onAlarm(Context context, Intent intent, long alarmTime);
}
