// Stand-in for the Vivo push SDK (com.vivo.push), which no registry serves.
package com.vivo.push.model;

import java.util.Map;

/**
 * A notification message, with the parameters the sender attached.
 */
public class UPSNotificationMessage {
    private final Map<String, String> params;

    public UPSNotificationMessage(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
