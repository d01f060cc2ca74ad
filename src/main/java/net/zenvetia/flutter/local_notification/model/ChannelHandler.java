/*
 * Declares an empty public class with no fields or methods.
 */
package net.zenvetia.flutter.local_notification.model;

public class ChannelHandler {
}
