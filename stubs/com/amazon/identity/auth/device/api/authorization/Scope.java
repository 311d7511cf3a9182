/* Stand-in for Login with Amazon (LWA SDK, not served). */
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

public class Scope {
    private final String name;
    private final JSONObject data;

    Scope(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public JSONObject getScopeData() {
        return data;
    }
}
