/*
 * Broadcast receiver that logs every broadcast it receives and starts PushService only when the
 * intent's action equals AlarmScheduler.setAlarmAction.
 */
package net.zenvetia.flutter.local_notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import notification.scheduling.AlarmScheduler;
import notification.scheduling.DebugLogger;
import notification.scheduling.ServiceStarter;

import net.zenvetia.flutter.local_notification.service.PushService;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        DebugLogger.log("************************************************************ receiver ******************************************");

        // Other actions are ignored after the log line.
        if(intent.getAction().equals(AlarmScheduler.setAlarmAction)){
            ServiceStarter.startService(context, PushService.class);
        }
    }

}
