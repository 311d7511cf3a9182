package com.dravinor.settings;

import com.dravinor.R;
import com.dravinor.app.MLApp;

import java.util.Locale;

/**
 * How long a message is read aloud before the next one, as a slider position (index) and in
 * seconds. Positions 0, 1 and 2 are 15, 45 and 120 seconds, the values AppMigrator maps the old
 * option codes to.
 */
public enum ReadAloudTime {
    MLReadAloudTime_15Seconds(0, 15),
    MLReadAloudTime_45Seconds(1, 45),
    MLReadAloudTime_120Seconds(2, 120);

    private final int index;
    private final int seconds;

    ReadAloudTime(int index, int seconds) {
        this.index = index;
        this.seconds = seconds;
    }

    public int getIndex() {
        return index;
    }

    public int getSeconds() {
        return seconds;
    }

    /**
     * For example "(45 sec)".
     */
    public String getLabel() {
        return String.format(Locale.getDefault(), "(%d %s)", seconds, MLApp.getInstance().getString(R.string.sec));
    }

    /**
     * An index out of range gives the 45-second default.
     */
    public static ReadAloudTime fromIndex(int index) {
        for (ReadAloudTime time : values()) {
            if (time.index == index) {
                return time;
            }
        }
        return MLReadAloudTime_45Seconds;
    }

    /**
     * Null when no value matches.
     */
    public static ReadAloudTime fromSeconds(int seconds) {
        for (ReadAloudTime time : values()) {
            if (time.seconds == seconds) {
                return time;
            }
        }
        return null;
    }
}
