/*
 * Schedules AlarmWorker runs through WorkManager. enqueueWorker queues one run after a one-second
 * delay, scheduleAlarms replaces all pending work with one one-time request per alarm, and
 * cancelAll clears everything. Each alarm becomes an initial delay measured from one clock reading
 * taken before the loop.
 */
package net.zenvetia.flutter.local_notification.worker;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import notification.storage.NotificationStore;
import notification.scheduling.DebugLogger;
import notification.scheduling.TimeUtils;

public class WorkerUtil {

    /**
     * Cancels all of this app's WorkManager work, not only AlarmWorker requests.
     */
    public static void cancelAll(Context context){
        WorkManager.getInstance(context).cancelAllWork();
    }

    public static void enqueueWorker(Context context){


        DebugLogger.log("WorkerUtil start");
        NotificationStore.getInstance().init(context);

        WorkManager workManager=WorkManager.getInstance(context);

        OneTimeWorkRequest.Builder builder=new OneTimeWorkRequest.Builder(AlarmWorker.class);
        builder.setInitialDelay(1, TimeUnit.SECONDS);

        workManager.enqueue(builder.build());


    }
    //scheduleAlarms
    public static void scheduleAlarms(Context context, List<Calendar> alarm){

        // An empty list returns here before cancelling, so existing scheduled work stays in place.
        if(alarm.size()==0){

            return;
        }
        // Cancelling first makes the new set of requests replace every earlier schedule rather
        // than add to it.
        WorkManager.getInstance(context).cancelAllWork();//cancel all;
        long now = Calendar.getInstance().getTimeInMillis();




        List<OneTimeWorkRequest> listWorkRequest = new ArrayList<OneTimeWorkRequest>();

        for (int i = 0; i < alarm.size(); i++) {


            long alarmTime = alarm.get(i).getTimeInMillis();


            // 跳过与当前时间在同一分钟的闹钟
            if (TimeUtils.millisToMinutes(alarmTime) == TimeUtils.millisToMinutes(Calendar.getInstance().getTimeInMillis())) {
                continue;
            }

            OneTimeWorkRequest.Builder builder=new OneTimeWorkRequest.Builder(AlarmWorker.class);

            // Example: with now at 10:30:10 and an alarm at 10:31:05, the delay is 55,000 ms; time
            // spent building requests is not subtracted.
            builder.setInitialDelay((alarmTime - now), TimeUnit.MILLISECONDS);
            listWorkRequest.add (builder.build());
        }

        // If every alarm was skipped, the list is empty, and enqueue would throw.
        if (listWorkRequest.size() > 0) {
            WorkManager.getInstance(context).enqueue(listWorkRequest);
        }

        
    }
    }
