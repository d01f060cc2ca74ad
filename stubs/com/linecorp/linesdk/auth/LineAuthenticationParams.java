// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.List;

/**
 * What a login asks for: its scopes.
 */
public class LineAuthenticationParams {
    final List<Scope> scopes;

    private LineAuthenticationParams(List<Scope> scopes) {
        this.scopes = scopes;
    }

    /** Builder. */
    public static class Builder {
        private List<Scope> scopes;

        /** Sets the scopes. */
        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        /** Builds the params. */
        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
