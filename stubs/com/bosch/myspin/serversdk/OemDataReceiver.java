// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: receiver of OEM data from the head unit.
package com.bosch.myspin.serversdk;

public interface OemDataReceiver {
    void onOemDataReceived(int key, byte[] data);
}
