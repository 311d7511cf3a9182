/* Stand-in for the telematics SDK's shrunk g0_2: the shrunk name of JsonSerializable (a() = toJson()). */
package com.dortelor.sdk.util;

import org.json.JSONException;

public interface g0_2 extends JsonSerializable {

    String a() throws JSONException;

    @Override
    default String toJson() throws JSONException {
        return a();
    }
}
