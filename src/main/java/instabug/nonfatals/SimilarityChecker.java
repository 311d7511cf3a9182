/*
 * Decides whether a non-fatal duplicates any entry in a set. It returns false when either argument
 * is null or the set is empty.
 */
package instabug.nonfatals;

import java.util.Set;

import nonfatalmodel.NonFatal;

public abstract class SimilarityChecker {

    public static boolean containsSimilar(NonFatal nonFatal, Set<NonFatal> nonFatals) {
        if (nonFatal != null && nonFatals != null) {
            for (NonFatal second : nonFatals) {
                if (isSimilar(second, nonFatal)) {
                    return true;
                }
            }
        }
        return false;
    }

    // The class must be present and equal; the other fields match when absent or equal.
    private static boolean isSimilar(NonFatal first, NonFatal second) {
        String firstException = first.getExceptionType();
        String firstMessage = first.getMessage();
        String firstCause = first.getCause();
        String firstClass = first.getDeclaringClass();

        // An entry whose declaring class is null never matches anything.
        boolean jClassIsEquals = firstClass != null && firstClass.equals(second.getDeclaringClass());
        // The rule is one-sided, because each set entry is passed as first. An entry with a null
        // message matches a candidate with any message. An entry with message "x" fails against a
        // candidate whose message is null, since "x".equals(null) is false.
        boolean jMsgIsEquals = firstMessage == null || firstMessage.equals(second.getMessage());
        boolean jExceptionIsEquals = firstException == null || firstException.equals(second.getExceptionType());
        boolean jCauseIsEquals = firstCause == null || firstCause.equals(second.getCause());

        return jClassIsEquals && jMsgIsEquals && jExceptionIsEquals && jCauseIsEquals;
    }
}
