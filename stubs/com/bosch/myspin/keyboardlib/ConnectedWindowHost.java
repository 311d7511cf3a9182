// Stand-in for the Bosch mySPIN keyboard library (com.bosch.myspin.keyboardlib), which no registry serves: the owner of the connected
// windows, told about actions taken on them.
package com.bosch.myspin.keyboardlib;

public interface ConnectedWindowHost {
}
