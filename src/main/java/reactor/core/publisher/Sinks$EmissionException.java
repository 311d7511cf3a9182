package reactor.core.publisher;

/**
 * Signals a failed sink emission and keeps the emit result that caused it.
 */
public final class Sinks$EmissionException extends IllegalStateException {

    /**
     * Kept so callers can check which emit result caused the failure.
     */
    final Sinks$EmitResult reason;

    /**
     * The message is built from the reason, so no explicit text is needed.
     */
    public Sinks$EmissionException(Sinks$EmitResult reason) {
        this(reason, "Sink emission failed with " + reason);
    }

    public Sinks$EmissionException(Throwable cause, Sinks$EmitResult reason) {
        super("Sink emission failed with " + reason, cause);
        this.reason = reason;
    }

    public Sinks$EmissionException(Sinks$EmitResult reason, String message) {
        super(message);
        this.reason = reason;
    }

}
