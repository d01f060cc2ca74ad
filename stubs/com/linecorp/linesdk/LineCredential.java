// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves.
package com.linecorp.linesdk;

/**
 * The credential of a successful login.
 */
public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** The access token. */
    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
