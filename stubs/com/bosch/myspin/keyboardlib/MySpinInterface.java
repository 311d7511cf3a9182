// Stand-in for the Bosch mySPIN keyboard library (com.bosch.myspin.keyboardlib), which no registry serves: the internal channel to the
// mySPIN service that the features send their messages and data bundles through.
package com.bosch.myspin.keyboardlib;

import android.os.Bundle;

public interface MySpinInterface {

    void sendMessage(int what, Bundle bundle);

    void sendData(int what, Bundle bundle);
}
