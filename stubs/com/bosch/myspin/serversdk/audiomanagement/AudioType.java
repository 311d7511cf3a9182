// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: kind of audio the app asks the head unit to play.
package com.bosch.myspin.serversdk.audiomanagement;

public enum AudioType {
    Main,
    CriticalAnnouncement
}
