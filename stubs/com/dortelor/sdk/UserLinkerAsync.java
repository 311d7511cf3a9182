// Stand-in for the telematics SDK (com.dortelor.sdk), which no registry serves: asynchronous user linker.
package com.dortelor.sdk;

public interface UserLinkerAsync {
    void link(String userId, UserLinkerCallback callback);
}
