// Stand-in for the Huawei push SDK (com.huawei.hms.push), which no registry serves.
package com.huawei.hms.push;

/**
 * A message: its data payload and, for a notification message, the notification.
 */
public class RemoteMessage {
    private final String data;
    private final Notification notification;

    RemoteMessage(String data, String body) {
        this.data = data;
        this.notification = body == null ? null : new Notification(body);
    }

    public String getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
