// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry serves.
package com.linecorp.linesdk;

/**
 * The signed-in user's profile, as the LINE service returned it.
 */
public class LineProfile {
    private final String userId;
    private final String displayName;
    private final String pictureUrl;

    public LineProfile(String userId, String displayName, String pictureUrl) {
        this.userId = userId;
        this.displayName = displayName;
        this.pictureUrl = pictureUrl;
    }

    /** The display name. */
    public String getDisplayName() {
        return displayName;
    }

    /** The picture URL. */
    public String getPictureUrl() {
        return pictureUrl;
    }

    /** The user id. */
    public String getUserId() {
        return userId;
    }
}
