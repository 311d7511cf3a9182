package lifecycle;

/**
 * Told once the telematics SDK has finished starting up (registered through
 * com.dortelor.sdk.BootstrapListenerRegistrar).
 */
public interface OnBootstrapCompleteListener {
    void onBootstrapComplete();
}
