/*
 * WorkManager worker queued by WorkerUtil: it initialises NotificationStore when constructed, and
 * when run it calls LocalPushScheduler.start and always reports success.
 */
package net.zenvetia.flutter.local_notification.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import k.local.push.LocalPushScheduler;
import notification.storage.NotificationStore;
import notification.scheduling.DebugLogger;

public class AlarmWorker extends Worker {

    Context context;

    public AlarmWorker(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context=context;
        // Initialising in the constructor ensures the store is ready before doWork runs on
        // WorkManager's background thread.
        NotificationStore.getInstance().init(this.context);
    }

    @NonNull
    @Override
    public Result doWork() {

        DebugLogger.log("****************************doWork!!!!!!!!!!!!****************************");
        LocalPushScheduler.start(context);

        // Success is returned regardless of what start did, so WorkManager never retries this run.
        return Result.success();
    }

}
