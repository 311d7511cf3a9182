package events;

/** Posted on the EventBus whenever the message database has stored or removed messages. */
public class DataCollectedEvent {
}
