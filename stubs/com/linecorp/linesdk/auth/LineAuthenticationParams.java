// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.k_2;

import java.util.List;

/**
 * What a login asks for: its scopes.
 */
public class LineAuthenticationParams {
    final List<k_2> scopes;

    private LineAuthenticationParams(List<k_2> scopes) {
        this.scopes = scopes;
    }

    /** Builder. */
    public static class c {
        private List<k_2> scopes;

        /** Sets the scopes. */
        public c d(List<k_2> scopes) {
            this.scopes = scopes;
            return this;
        }

        /** Builds the params. */
        public LineAuthenticationParams c() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
