package net.zenvetia.flutter.local_notification.model;

import java.io.Serializable;

/**
 * The data object a task or calendar entry carries. Nothing on this side reads its contents, so it
 * declares no fields; fastjson skips the JSON keys it does not know. Serializable because Task is
 * deep-copied through serialization.
 */
public class Data implements Serializable {
}
