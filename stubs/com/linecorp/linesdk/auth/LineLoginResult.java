// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

/**
 * The outcome of a login: how it ended, and the profile and credential or the error.
 */
public class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final LineProfile profile;
    private final LineCredential credential;
    private final LineApiError error;

    LineLoginResult(LineApiResponseCode responseCode, LineProfile profile, LineCredential credential,
                    LineApiError error) {
        this.responseCode = responseCode;
        this.profile = profile;
        this.credential = credential;
        this.error = error;
    }

    /** The error of a failed login. */
    public LineApiError getErrorData() {
        return error;
    }

    /** The credential of a successful login. */
    public LineCredential getLineCredential() {
        return credential;
    }

    /** The profile of a successful login. */
    public LineProfile getLineProfile() {
        return profile;
    }

    /** How the login ended. */
    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }
}
