/* Stand-in for Login with Amazon (LWA SDK, not served): ProfileScope under its shrunk accessor names (a = profile, b = user_id, c = postal_code). */
package com.amazon.identity.auth.device.api.authorization;

public final class ProfileScope {
    private ProfileScope() {
    }

    public static Scope a() {
        return new Scope("profile", null);
    }

    public static Scope b() {
        return new Scope("profile:user_id", null);
    }

    public static Scope c() {
        return new Scope("postal_code", null);
    }
}
