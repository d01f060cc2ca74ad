package k.local.push;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import net.zenvetia.flutter.local_notification.worker.AlarmWorker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import notification.scheduling.TimeUtils;

import static org.junit.Assert.fail;

/** Test helper for the reminder jobs: the app with this test's WorkManager, and what is queued. */
public class Reminders {
    /** The minutes (since the epoch) at which queued AlarmWorker runs are due, sorted. */
    public static List<Long> queued() throws Exception {
        WorkManagerImpl wm = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        List<Long> minutes = new ArrayList<>();
        for (WorkInfo info : wm.getWorkInfosByTag(AlarmWorker.class.getName()).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) {
                minutes.add(wm.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()).calculateNextRunTime() / 60000);
            }
        }
        Collections.sort(minutes);
        return minutes;
    }

    /** Minute (since the epoch) of a day number and minute of day, as the scheduler counts them. */
    public static long minute(int day, int minuteOfDay) {
        return TimeUtils.dayToCalendar(day).getTimeInMillis() / 60000 + minuteOfDay;
    }

    public static int today() {
        return (int) TimeUtils.getDayNumber(Calendar.getInstance());
    }

    /** Runs the main looper (WorkManager's start-up of due work) until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 150; i++) {
            if (condition.call()) return;
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        fail("condition not met in time");
    }

    /** JSON written with ' for ". */
    public static String json(String s) {
        return s.replace('\'', '"');
    }

    /** updateData's arguments, as Dart sends them (JSON strings). */
    public static Map<String, Object> updateData(String msgs, String tasks, String schedulers, String freshTasks) {
        Map<String, Object> args = new HashMap<>();
        args.put("notificationMsgs", json(msgs));
        args.put("tasks", json(tasks));
        args.put("schedulers", json(schedulers));
        args.put("freshTasks", json(freshTasks));
        return args;
    }
}
