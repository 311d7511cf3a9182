// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: state of an audio channel.
package com.bosch.myspin.serversdk.audiomanagement;

public enum AudioStatus {
    Undefined,
    Open,
    Close,
    Suspend,
    Reject
}
