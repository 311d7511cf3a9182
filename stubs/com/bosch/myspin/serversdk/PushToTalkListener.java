// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: the head unit's push-to-talk button.
package com.bosch.myspin.serversdk;

public interface PushToTalkListener {
    void onPushToTalkEvent();
}
