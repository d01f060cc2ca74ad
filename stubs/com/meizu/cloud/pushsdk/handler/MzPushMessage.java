// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves.
package com.meizu.cloud.pushsdk.handler;

/**
 * A notification message, with the content the sender defined.
 */
public class MzPushMessage {
    private final String selfDefineContentString;

    public MzPushMessage(String selfDefineContentString) {
        this.selfDefineContentString = selfDefineContentString;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }
}
