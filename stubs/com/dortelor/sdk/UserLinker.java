// Stand-in for the telematics SDK (com.dortelor.sdk), which no registry serves: synchronous user linker.
package com.dortelor.sdk;

public interface UserLinker {
    /** Returns true when the install id was linked to the app's user. */
    boolean link(String userId);
}
