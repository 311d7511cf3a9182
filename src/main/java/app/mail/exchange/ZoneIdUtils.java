package app.mail.exchange;

import java.time.DateTimeException;
import java.time.ZoneId;
import java.util.TimeZone;

/** Turns a mailbox's time-zone name into a ZoneId. */
public final class ZoneIdUtils {

    private ZoneIdUtils() {
    }

    /**
     * Accepts region ids ("Europe/Berlin"), offsets and the short ids java.time knows ("PST");
     * a name it cannot read (e.g. a Windows zone name) gives the device's zone.
     */
    public static ZoneId fromId(String id) {
        if (id == null) return TimeZone.getDefault().toZoneId();
        try {
            return ZoneId.of(id, ZoneId.SHORT_IDS);
        } catch (DateTimeException e) {
            return TimeZone.getDefault().toZoneId();
        }
    }
}
