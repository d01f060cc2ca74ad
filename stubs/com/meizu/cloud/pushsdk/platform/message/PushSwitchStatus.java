// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves.
package com.meizu.cloud.pushsdk.platform.message;

/**
 * A status the receiver is told of; the project reads nothing from it.
 */
public class PushSwitchStatus {
}
