/* Stand-in for the telematics SDK's com.dortelor.sdk.util.JsonSerializable: an object that writes itself as JSON text. */
package com.dortelor.sdk.util;

import org.json.JSONException;

public interface JsonSerializable {
    String toJson() throws JSONException;
}
