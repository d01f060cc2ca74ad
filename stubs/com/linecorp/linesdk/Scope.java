// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves.
package com.linecorp.linesdk;

/**
 * A permission the login asks for, carried in the login intent by its code.
 */
public class Scope {
    /** Access to the user's profile: user id, display name, picture. */
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String toString() {
        return code;
    }
}
