/*
 * Passes a list of fire times to WorkerUtil for scheduling. It also exposes the action name
 * "setAlarm" as a public static field.
 */
package notification.scheduling;

import android.content.Context;

import java.util.Calendar;
import java.util.List;

import net.zenvetia.flutter.local_notification.worker.WorkerUtil;

public class AlarmScheduler {
    public static String setAlarmAction = "setAlarm";
    public static void scheduleAlarms(Context context, List<Calendar> fireTimes) {
        WorkerUtil.scheduleAlarms(context,fireTimes);
    }

}
