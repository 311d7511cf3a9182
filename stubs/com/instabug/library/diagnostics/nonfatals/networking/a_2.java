// Stand-in for an internal of the in-app survey/bug-report SDK (Instabug), which no registry serves under this name: shrunk-name error of a
// failed non-fatals sync.
package com.instabug.library.diagnostics.nonfatals.networking;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}
