// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: shrunk-name error logger.
package accessibility;

public final class m_2 {

    private m_2() {
    }

    public static void c(String tag, String message, Throwable throwable) {
        IbgLogger.logError(tag, message, throwable);
    }
}
