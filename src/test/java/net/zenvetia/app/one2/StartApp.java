package net.zenvetia.app.one2;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.alibaba.fastjson.JSON;

import io.flutter.plugin.common.MethodCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The start example (README): launches MainActivity and plays Dart. It sends the calls in the
 * file named by -Dcalls, one a line: channel, method, then JSON arguments if any ("wait N" lets N
 * seconds pass). It prints each reply, each call the plugins send to Dart and each notification
 * posted.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        DartSide app = DartSide.launch();
        NotificationManager notifications = (NotificationManager) app.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, Integer> seen = new HashMap<>();
        Set<Notification> printed = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+", 3);
            if (parts.length < 2 || parts[0].startsWith("#")) {
                continue;
            }
            if (parts[0].equals("wait")) {
                // lets queued work and the reminder loop run for that many seconds
                System.out.println("> wait " + parts[1]);
                for (long end = System.currentTimeMillis() + 1000 * Long.parseLong(parts[1]); System.currentTimeMillis() < end; ) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                }
            } else {
                Object arguments = parts.length > 2 ? JSON.parse(parts[2]) : null;
                System.out.println("> " + parts[0] + " " + parts[1] + (arguments != null ? " " + parts[2] : ""));
                System.out.println("< " + app.call(parts[0], parts[1], arguments));
            }
            for (Map.Entry<String, List<MethodCall>> channel : app.received.entrySet()) {
                List<MethodCall> calls = channel.getValue();
                for (int i = seen.getOrDefault(channel.getKey(), 0); i < calls.size(); i++) {
                    System.out.println("<< to Dart: " + channel.getKey() + " " + calls.get(i).method + " " + JSON.toJSONString(calls.get(i).arguments));
                }
                seen.put(channel.getKey(), calls.size());
            }
            // the manager keeps no order: the app's notification ids count up as it posts them
            StatusBarNotification[] active = notifications.getActiveNotifications();
            Arrays.sort(active, Comparator.comparingInt(StatusBarNotification::getId));
            for (StatusBarNotification posted : active) {
                Notification n = posted.getNotification();
                if (printed.add(n)) {
                    System.out.println("<< notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
                }
            }
        }
    }
}
