/*
 * Enumerates the states of a spoken message readout, such as announcement, reading, dismiss,
 * delete, auto-reply and completion. Each state has a fixed integer code, so it can be stored or
 * passed as an int and turned back into the enum with the static lookup.
 */
package com.dravinor.home.model;

public enum MLLoudStatus {
    MLLoudInit(0),
    MLLoudAnnouncementBrief(1),
    MLLoudMessage(2),
    MLLoudEntireMessage(3),
    MLLoudAnnouncementDismissed(4),
    MLLoudAnnouncementDeleted(5),
    MLLoudAnnouncementCallToSender(6),
    MLLoudAnnouncementAlreadyRead(7),
    MLLoudMessageDeleting(8),
    MLLoudMessageDismissing(9),
    MLLoudMessageAutoReplying(10),
    MLLoudCompleted(11),
    MLLoudAnnouncementNoMessage(12),
    MLLoudInboxReadingAnnouncement(13),

    MLLoudVoiceCommandsBeep(14),
    MLLoudVoiceCommands(15),
    MLLoudReadMyCalendarEventsAnnouncement(16);

    private int value;
    public int getValue() {
        return value;
    }

    private MLLoudStatus(int value) {
        this.value = value;
    }

    public boolean compare(int value) {
        return this.value == value;
    }

    /**
     * Scans every constant in turn. A code that matches none, such as 99, falls back to MLLoudInit
     * rather than null.
     */
    public static MLLoudStatus getValue(int value) {
        MLLoudStatus[] services = values();
        for (int i = 0; i < services.length; i++) {
            if (services[i].compare(value)) {
                return services[i];
            }
        }

        return MLLoudInit;
    }
}
