/*
 * Logs a start message, then enqueues a job on MyIntentJobService through its enqueueJob method,
 * passing a new Intent.
 */
package notification.scheduling;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.zenvetia.flutter.local_notification.service.MyIntentJobService;

public class ServiceStarter {


    public static void startService(Context context,Class service) {
        DebugLogger.log("Start service!!!!");
        Intent i = new Intent(context, service);
        Bundle ex = new Bundle();
        ex.putString("data0","这是发送给service的话");
        MyIntentJobService.enqueueJob(context,new Intent());
    }
}
