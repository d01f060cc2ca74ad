// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves.
package com.linecorp.linesdk;

/**
 * A permission the login asks for, carried in the login intent by its code.
 */
public class k_2 {
    /** Access to the user's profile: user id, display name, picture. */
    public static final k_2 c = new k_2("profile");

    private final String code;

    private k_2(String code) {
        this.code = code;
    }

    public String toString() {
        return code;
    }
}
