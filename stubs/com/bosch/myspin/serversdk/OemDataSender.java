// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: write channel for OEM data to the head unit.
package com.bosch.myspin.serversdk;

public interface OemDataSender {
    void write(int key, byte[] data) throws MySpinException;
}
