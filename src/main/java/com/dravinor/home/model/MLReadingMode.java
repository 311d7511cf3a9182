/*
 * Enumerates what a reading session opens on: a new message, the inbox email or calendar events.
 * Each mode has an int code that the static lookup maps back to the enum.
 */
package com.dravinor.home.model;

public enum MLReadingMode {
    MLOpenReadNone(0),
    MLOpenReadNewMessage(1),
    MLOpenReadInboxEmail(2),
    MLOpenReadCalendarEvents(3);

    private int value;
    public int getValue() {
        return value;
    }

    private MLReadingMode(int value) {
        this.value = value;
    }

    public boolean compare(int value) {
        return this.value == value;
    }

    public static MLReadingMode getValue(int value) {
        MLReadingMode[] services = values();
        for (int i = 0; i < services.length; i++) {
            if (services[i].compare(value)) {
                return services[i];
            }
        }

        // Unknown codes fall back to MLOpenReadNewMessage, not MLOpenReadNone, so a code of 7
        // still gives a new-message reading.
        return MLOpenReadNewMessage;
    }
}
