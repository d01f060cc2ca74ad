/*
 * Posts one high-importance notification that reopens the app's launch activity when tapped, with
 * an optional params string as an intent extra; showNotification is the same call without params.
 * Each post takes a new id from a shared counter, so posts within one process do not replace each
 * other. On API 26 and above, a fixed channel is created with the given sound before posting.
 */
package notification.scheduling;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHelper {

    /**
     * Seeded from the low 32 bits of the clock. The cast can make the value negative, which is
     * still a usable id.
     */
    private static final AtomicInteger lastReqCode = new AtomicInteger((int)System.currentTimeMillis());

    public static void showNotification(Context context, String title, String subTitle, String sound) {
        showNotificationWithSound(context, title, subTitle, sound, null);
    }

    public static void showNotificationWithSound(Context context, String title, String subTitle, String sound, String params) {

        //通知管理器
        NotificationManager manager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        //点击该通知后要跳转的Activity
        String packageName = context.getPackageName();
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // the next line would then throw.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("params", params);
        // Used as both the request code and the notification id. Each call therefore gets its own
        // PendingIntent and does not replace earlier notifications: the clock in milliseconds, or
        // one past the last id when calls come within the same millisecond.
        int reqCode = lastReqCode.updateAndGet(last -> Math.max(last + 1, (int)System.currentTimeMillis()));
        PendingIntent pi = PendingIntent.getActivity(context, reqCode, intent, 0);
        //通知绑定该活动
        String prefix = "\u2b50\ufe0f";
        title = prefix+title;
        NotificationCompat.Builder builder;
        // The "default" channel id is replaced by channel "1" on API 26 and above, where channels
        // take effect.
        builder = new NotificationCompat.Builder(context, "default");
        builder.setContentTitle(title);
        builder.setContentText(subTitle);
        builder.setWhen(System.currentTimeMillis());//设置发布时间，系统会按照这个时间排序
        builder.setAutoCancel(true);
        builder.setContentIntent(pi);
        builder.setSmallIcon(context.getApplicationInfo().icon);//通知的icon
        //判断SDK版本是否大于等于26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道
            String channelId = "1";
            String channelName = "深度提醒";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            // A null sound keeps the channel's default sound. createNotificationChannel does not
            // change the sound of a channel that already exists, so only the sound given when the
            // channel is first created applies.
            if (sound != null) {
                channel.setSound(Uri.parse(sound), new AudioAttributes.Builder().setUsage(
                        AudioAttributes.USAGE_NOTIFICATION).build());
            }
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        manager.notify(reqCode, builder.build());
    }

}
