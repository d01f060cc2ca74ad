/*
 * JobScheduler job that, each time it runs, logs and posts a fixed notification and then reports
 * itself finished.
 */
package net.zenvetia.flutter.local_notification.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import notification.scheduling.DebugLogger;
import notification.scheduling.NotificationHelper;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class JobAlarmService  extends JobService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {

        DebugLogger.log("JobAlarmService onStartJob");

        NotificationHelper.showNotification(this,"JobAlarmService","JobAlarmService 启动完成！！！！！！！！！！",null);

        // Passing false asks the system not to reschedule this job, and returning false states
        // that no work continues in the background.
        jobFinished(params, false);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the system not to retry the job if it is stopped early.
        return false;
    }
}
