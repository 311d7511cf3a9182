package events;

/**
 * An SDK core event: its type (e.g. "session") and value (e.g. "started", "finished").
 */
public class SessionEvent {

    private final String type;
    private final String value;

    public SessionEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
