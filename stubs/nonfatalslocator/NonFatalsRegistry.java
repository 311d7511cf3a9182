// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: holds the registered
// non-fatals listener (none until one is set).
package nonfatalslocator;

import instabug.nonfatals.NonFatalsListener;

public final class NonFatalsRegistry {

    private static volatile NonFatalsListener listener;

    private NonFatalsRegistry() {
    }

    public static NonFatalsListener getNonFatalsListener() {
        return listener;
    }

    public static void setNonFatalsListener(NonFatalsListener nonFatalsListener) {
        listener = nonFatalsListener;
    }
}
