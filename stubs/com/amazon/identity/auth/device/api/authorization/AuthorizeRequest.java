/* Stand-in for Login with Amazon (LWA SDK, not served). */
package com.amazon.identity.auth.device.api.authorization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import amazon.AmazonAuthManager;

public class AuthorizeRequest {
    final AmazonAuthManager context;
    final List<Scope> scopes;

    private AuthorizeRequest(AmazonAuthManager context, List<Scope> scopes) {
        this.context = context;
        this.scopes = scopes;
    }

    public static class Builder {
        private final AmazonAuthManager context;
        private final List<Scope> scopes = new ArrayList<>();

        public Builder(AmazonAuthManager context) {
            this.context = context;
        }

        public Builder addScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        public Builder addScopes(Scope... more) {
            scopes.addAll(Arrays.asList(more));
            return this;
        }

        public AuthorizeRequest build() {
            return new AuthorizeRequest(context, scopes);
        }
    }
}
