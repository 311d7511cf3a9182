// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: whether a finished survey's
// answer is to be cleared (off unless set).
package survey.cache;

public final class SurveyCache {

    private static volatile boolean resetAnswer;

    private SurveyCache() {
    }

    public static boolean shouldResetAnswer() {
        return resetAnswer;
    }

    public static void setShouldResetAnswer(boolean reset) {
        resetAnswer = reset;
    }
}
