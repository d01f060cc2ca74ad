// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves.
package com.meizu.cloud.pushsdk.notification;

/**
 * The builder of the notifications the service shows; the project only passes it on.
 */
public class PushNotificationBuilder {
}
