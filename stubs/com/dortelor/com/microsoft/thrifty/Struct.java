/* Stand-in for the telematics SDK's bundled thrifty runtime: com.dortelor.com.microsoft.thrifty.Struct (marker of generated structs). */
package com.dortelor.com.microsoft.thrifty;

public interface Struct {
}
