/*
 * JobIntentService that, for every queued intent, initialises the NotificationStore singleton and
 * then swaps any previous LocalPushScheduler for a new one; the intent's contents are not read.
 */
package net.zenvetia.flutter.local_notification.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import k.local.push.LocalPushScheduler;
import notification.storage.NotificationStore;
import notification.scheduling.DebugLogger;

public class MyIntentJobService extends JobIntentService {


    private boolean running = false;
    private LocalPushScheduler loop;

    /**
     * 外部调用，把 intent 加入 MyIntentJobService 的工作队列
     */
    public static void enqueueJob(Context context, Intent intent) {

        // JobIntentService requires every enqueue for the same service class to use the same job
        // id, here 10002.
        enqueueWork(context, MyIntentJobService.class, 10002, intent);
    }


    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        NotificationStore.getInstance().init(this);
        startRunLoop();
    }

    @Override
    public boolean onStopCurrentWork() {

        DebugLogger.log("onStopCurrentWork");

        boolean currentWork = super.onStopCurrentWork();

        return currentWork;
    }

    public void startRunLoop() {
        DebugLogger.log("MyIntentJobService isRunLoop:" + running);
        // Stopping the old loop first means this instance never holds more than one scheduler.
        if (loop != null) {
            stopLoop();
        }

        loop = new LocalPushScheduler();
        loop.startLoop(this);
    }

    /*
     * 停止轮询
     */
    public void stopLoop() {
        DebugLogger.log("startLoop:");

        // Requires a loop to exist; startRunLoop only calls this after checking loop is not null.
        loop.stopLoop();
    }
}
