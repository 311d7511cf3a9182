/* Stand-in for the telematics SDK's shrunk text helper com.dortelor.sdk.util.m_2: joins strings with a separator. */
package com.dortelor.sdk.util;

public final class m_2 {

    private m_2() {
    }

    public static String a(Iterable<String> parts, String separator) {
        return String.join(separator, parts);
    }
}
