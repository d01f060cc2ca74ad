package net.zenvetia.flutter.local_notification.model;

/**
 * One user group of a Box. Nothing on this side reads its contents, so it declares no fields;
 * fastjson skips the JSON keys it does not know.
 */
public class Group {
}
