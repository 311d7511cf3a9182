// Stand-in for the Bosch mySPIN server SDK (com.bosch.myspin.serversdk), which no registry serves: availability of the OEM data write channel.
package com.bosch.myspin.serversdk;

public interface OemDataSenderListener {
    void onOemDataSenderAvailable(OemDataSender sender);

    void onOemDataSenderUnavailable();

    void onOemDataSenderClosed();
}
