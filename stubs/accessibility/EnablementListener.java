// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: told when the SDK is
// enabled or disabled.
package accessibility;

public interface EnablementListener {
    void onEnabledChanged(boolean isEnabled);
}
