/*
 * Bridges the Flutter method channel "local_push" to native notification storage and scheduling.
 * registerWith creates the channel and a plugin instance, registers that instance for method calls
 * and new intents, then initializes NotificationStore with the activity the constructor stored.
 * onMethodCall dispatches by method name. "updateData" stores the message texts and closed tasks,
 * then the plans and box tasks, and enqueues a worker. "enableLocalPush" either creates the
 * notification channel or empties the stored lists and stops any running scheduler loop.
 * Notification taps that arrive as new intents are passed back to Dart as "clickNotification".
 */
package k.local.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import net.zenvetia.flutter.local_notification.worker.WorkerUtil;

import notification.scheduling.DebugLogger;
import notification.scheduling.NotificationHelper;
import notification.storage.NotificationStore;

public class LocalPushPlugin implements MethodChannel.MethodCallHandler, PluginRegistry.NewIntentListener {
    /**
     * Static, yet assigned by the instance constructor, so it holds the activity of the most
     * recently built plugin and every method here reads that one.
     */
    public static Activity activity;
    private final MethodChannel channel;

    private LocalPushPlugin(Activity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }


    /**
     * 1、开启时创建 NotificationChannel
     * 2、关闭时清空存储的三个数组、取消任务并停止提醒循环
     *
     * @param enableLocalPush "1" 表示开启
     */
    private void setLocalPushEnabled(String enableLocalPush) {
        DebugLogger.log("****** enableLocalPush：" + enableLocalPush);
        // Any value other than "1", such as "0", takes the disabling branch.
        if (enableLocalPush.equals("1")) {
            // Notification channels exist only from Android O on, so on older versions enabling
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = new NotificationChannel("1", "深度提醒", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } else {
            // Writing "[]" empties the plans, closed tasks and box tasks, so a LocalPushScheduler
            // built from the store afterwards loads nothing to remind about.
            NotificationStore.getInstance().init(activity);
            NotificationStore.getInstance().setSchedulers("[]");
            NotificationStore.getInstance().setTasks("[]");
            NotificationStore.getInstance().setFreshTasks("[]");
            WorkerUtil.cancelAll(activity);
            // instance stays null until LocalPushScheduler.start has run at least once.
            if (LocalPushScheduler.instance != null) {
                LocalPushScheduler.instance.stopLoop();
            }
        }
    }


    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "local_push");
        LocalPushPlugin plugin = new LocalPushPlugin(registrar.activity(), channel);
        registrar.addNewIntentListener(plugin);

        channel.setMethodCallHandler(plugin);

        // Must follow the constructor call above, because that call is what sets the static
        // activity passed to init.
        NotificationStore.getInstance().init(activity);
    }


    /**
     * 1、将盒子最新数据记录到磁盘，
     * 2、开始启动新的提醒数据更新
     *
     * @param freshTaskContent
     */
    private void refreshTasks(String schedulers_json, String freshTaskContent) {
        DebugLogger.log("******************************************");
        DebugLogger.log("*****freshTasks:" + freshTaskContent);
        // The plans and box tasks are written to the store first, and only then is the worker
        // enqueued.
        NotificationStore.getInstance().init(activity);
        NotificationStore.getInstance().setSchedulers(schedulers_json);
        NotificationStore.getInstance().setFreshTasks(freshTaskContent);
        DebugLogger.log("*****freshTasks:" + freshTaskContent);

        WorkerUtil.enqueueWorker(activity);
    }

    /**
     * 盒子数据更新应答
     */
    private void showFreshTip(String message) {
        // Does nothing but initialize the store and log; onMethodCall replies with a null success.
        NotificationStore.getInstance().init(activity);
        DebugLogger.log("updateFreshTip:" + message);
    }

    /*
     * Notification 和 Tasks 数据写入
     */
    private void saveNotificationsAndTasks(String notificationMsgsContent, String messTasksContent) {
        NotificationStore.getInstance().init(activity);
        NotificationStore.getInstance().setNotificationMsgs(notificationMsgsContent);
        NotificationStore.getInstance().setTasks(messTasksContent);
        DebugLogger.log("msg:" + notificationMsgsContent + ",tasks:" + messTasksContent);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        DebugLogger.log("onMethodCall:" + call.method);
        if (call.method.equals("getPlatformVersion")) {
            // This call also shows a test notification before it replies with the OS release.
            NotificationHelper.showNotification(activity, "测试弹出", "asjdoasjdopaj", null);
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else if (call.method.equals("updateFreshTip")) {
            // toString is called directly on each argument, so every argument a branch reads must
            // be present in the call.
            String message = call.argument("message").toString();
            showFreshTip(message);
            result.success(null);
        } else if (call.method.equals("enableLocalPush")) {
            String enableLocalPush = call.argument("enableLocalPush").toString();
            setLocalPushEnabled(enableLocalPush);
            result.success(null);
        } else if (call.method.equals("updateData")) {
            // Message texts and closed tasks are saved before the plans and box tasks, and
            // refreshTasks then enqueues the worker.
            String messContent = call.argument("notificationMsgs").toString();
            String tasksContent = call.argument("tasks").toString();
            saveNotificationsAndTasks(messContent, tasksContent);
            String schedulersContent = call.argument("schedulers").toString();
            String freshTasksContent = call.argument("freshTasks").toString();
            refreshTasks(schedulersContent, freshTasksContent);
            result.success(null);
        }
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        DebugLogger.log("onNewIntent");
        // The extra may be null for intents that did not come from a notification; it is still
        // forwarded, and the return value reports whether a payload was present.
        String params = intent.getStringExtra("params");
        DebugLogger.log("params:" + params);
        channel.invokeMethod("clickNotification", params);

        return params != null;
    }
}
