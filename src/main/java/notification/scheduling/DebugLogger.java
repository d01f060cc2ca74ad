/*
 * Writes a message to the Android log at error level under a fixed tag, prefixed with the current
 * HH:mm:ss time.
 */
package notification.scheduling;

import android.util.Log;

import java.util.Calendar;

public class DebugLogger {
    private static String logTag = "tag";

    public static void log(String s) {
        String time = TimeUtils.formatTime(Calendar.getInstance());
        String msg = time + ":"+s;
        Log.e(logTag, msg);

    }
}
