// Stand-in for the telematics SDK (com.dortelor.sdk), which no registry serves: outcome of linking a user.
package com.dortelor.sdk;

public interface UserLinkerCallback {
    void onSuccess();

    void onFailure();
}
