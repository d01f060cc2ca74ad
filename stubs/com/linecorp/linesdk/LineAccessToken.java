// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves.
package com.linecorp.linesdk;

/**
 * The access token the LINE service issued.
 */
public class LineAccessToken {
    private final String token;

    public LineAccessToken(String token) {
        this.token = token;
    }

    /** The token itself. */
    public String getTokenString() {
        return token;
    }
}
