/*
 * Keeps notification messages, schedulers, tasks, fresh tasks and a last-notification time in one
 * private SharedPreferences file, with each list stored as a JSON string under its own key.
 * Setters take JSON the caller has already serialized, and getters parse it with fastjson into
 * typed lists. An unset key falls back to "[]", which gives an empty list. A lazily created
 * singleton holds the preferences, and init must run before any getter or setter, because
 * preferences is null until then.
 */
package notification.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

import net.zenvetia.flutter.local_notification.model.NotificationMsg;
import net.zenvetia.flutter.local_notification.model.Scheduler;
import net.zenvetia.flutter.local_notification.model.Task;

public class NotificationStore {
    static NotificationStore instance;
    SharedPreferences preferences;
    public static NotificationStore getInstance() {
        if (instance == null) {
            instance = new NotificationStore();
        }
        return instance;
    }

    /**
     * Each call replaces the preferences handle. Calling it again with another Context reopens the
     * same "dataStore" file.
     */
    public void init(Context mContext) {
        preferences = mContext.getSharedPreferences(
                "dataStore", Context.MODE_PRIVATE
        );
    }
    public List<NotificationMsg> getNotificationMsgs() {
        return JSON.parseObject(preferences.getString("sp_notification_msgs", "[]"),
                new TypeReference<List<NotificationMsg>>() {

                });
    }

    public List<Scheduler> getSchedulers() {
        return JSON.parseObject(preferences.getString("sp_shedulers", "[]"),
                new TypeReference<List<Scheduler>>() {

                });
    }

    public List<Task> getTasks() {
        return JSON.parseObject(preferences.getString("sp_tasks", "[]"),
                new TypeReference<List<Task>>() {

                });
    }

    public void setTasks(String tasksJson) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sp_tasks", tasksJson);
        // apply writes to disk in the background, but the next getter sees the new value at once.
        editor.apply();
    }

    public List<Task> getFreshTasks() {
        return JSON.parseObject(preferences.getString("sp_freshtasks", "[]"),
                new TypeReference<List<Task>>() {

                });
    }

    public void setFreshTasks(String tasksJson) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sp_freshtasks", tasksJson);
        editor.apply();
    }

    public long getLastNotificationTime() {
        // Returns 0 when no time has been stored yet.
        return preferences.getLong("sp_last_notificationtime_3", 0);
    }

    public void setLastNotificationTime(long minutes) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("sp_last_notificationtime_3", minutes);
        editor.apply();
    }

    public void setSchedulers(String schedulersJson) {
        SharedPreferences.Editor editor = preferences.edit();
        // This key must match the one read in getSchedulers exactly, including its spelling.
        editor.putString("sp_shedulers", schedulersJson);
        editor.apply();
    }


    public void setNotificationMsgs(String msgJson) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sp_notification_msgs", msgJson);
        editor.apply();
    }
}
