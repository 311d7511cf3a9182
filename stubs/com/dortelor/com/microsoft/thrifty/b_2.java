/* Stand-in for the telematics SDK's bundled thrifty runtime: b_2, the shrunk name of the Struct marker. */
package com.dortelor.com.microsoft.thrifty;

public interface b_2 extends Struct {
}
