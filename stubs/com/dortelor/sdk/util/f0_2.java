/* Stand-in for the telematics SDK's shrunk f0_2: an object that fills itself from JSON text (a(String)). */
package com.dortelor.sdk.util;

import org.json.JSONException;

public interface f0_2 {

    void a(String json) throws JSONException;
}
