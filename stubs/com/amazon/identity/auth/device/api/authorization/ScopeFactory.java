/* Stand-in for Login with Amazon (LWA SDK, not served). */
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static Scope scopeNamed(String name) {
        return new Scope(name, null);
    }

    public static Scope scopeNamed(String name, JSONObject data) {
        return new Scope(name, data);
    }
}
