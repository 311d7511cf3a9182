/* Stand-in for the telematics SDK's com.dortelor.sdk.DontObfuscate: keeps a public type's names through shrinking; carries no behaviour. */
package com.dortelor.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DontObfuscate {
}
