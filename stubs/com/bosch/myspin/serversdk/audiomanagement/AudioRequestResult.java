// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: head unit's answer to an audio request.
package com.bosch.myspin.serversdk.audiomanagement;

public enum AudioRequestResult {
    Undefined,
    Accepted,
    Rejected
}
