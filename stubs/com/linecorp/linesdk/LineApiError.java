// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves.
package com.linecorp.linesdk;

/**
 * What went wrong in a failed login; its text is the error data the LINE service reported.
 */
public class LineApiError {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
