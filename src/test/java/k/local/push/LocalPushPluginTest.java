/*
 * Exercises the "local_push" channel end to end in a Robolectric app. Calls from the Dart side
 * create notification channels, store reminder data, run the worker that starts the scheduler
 * loop, post due notifications, and turn their taps into "clickNotification" messages back to
 * Dart. Results are read from the shadow NotificationManager, the NotificationStore singleton and
 * the WorkManager queue, with await polling because the worker and loop run on other threads. Both
 * cases that start the loop finish by disabling local push and waiting for its alarms to go.
 */
package k.local.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import net.zenvetia.app.one2.DartSide;
import net.zenvetia.flutter.local_notification.model.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import notification.scheduling.TaskTimeCalculator;
import notification.scheduling.TimeUtils;
import notification.storage.NotificationStore;

import static k.local.push.Reminders.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalPushPluginTest {
    static final String MSGS = "[{'boxId':7,'title':'Vitamin','content':'Take one','boxUri':'box/7','sound':'content://media/1'}]";

    static List<Notification> posted(DartSide app) {
        return shadowOf(app.activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void getPlatformVersionPostsTheTestNotification() {
        DartSide app = DartSide.launch();
        assertEquals("Android " + Build.VERSION.RELEASE, app.call("local_push", "getPlatformVersion", null).value);
        assertEquals("asjdoasjdopaj", posted(app).get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void enableLocalPushCreatesTheChannelOrClearsPlansWorkAndLoop() throws Exception {
        DartSide app = DartSide.launch();
        app.call("local_push", "enableLocalPush", Collections.singletonMap("enableLocalPush", "1"));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.activity.getSystemService(NotificationManager.class).getNotificationChannel("1").getImportance());

        int tomorrow = today() + 1;
        LocalPushScheduler before = LocalPushScheduler.instance;
        // The closed task is on tomorrow-2, a day the every-2-days plan starting tomorrow never
        // reaches, so it matches nothing; tomorrow still yields the 480 reminder with its repeats
        // and the box task at 600, enough for more than one alarm.
        assertEquals("null", app.call("local_push", "updateData", updateData(MSGS, "[{'schedulerId':3,'taskDate':" + (tomorrow - 2) + ",'taskTime':480,'closed':1}]",
                "[{'schedulerId':3,'boxId':7,'dattern':{'state':'PillPlanState.regularPlan','startDate':" + tomorrow + ",'periodDays':2,'timers':[480]}}]",
                "[{'taskId':9,'boxId':7,'taskDate':" + tomorrow + ",'taskTime':600,'title':''}]")).toString());
        // the worker ran, and the loop it started has queued its alarms
        await(() -> LocalPushScheduler.instance != before && LocalPushScheduler.instance.loopThread != null && queued().size() > 1);
        Thread loop = LocalPushScheduler.instance.loopThread;

        // Disabling with "0" clears the stored plans, closed tasks and box tasks but keeps the
        // messages, and the loop started by the worker must end.
        app.call("local_push", "enableLocalPush", Collections.singletonMap("enableLocalPush", "0"));
        NotificationStore store = NotificationStore.getInstance();
        assertEquals("[][][]", "" + store.getSchedulers() + store.getTasks() + store.getFreshTasks());
        assertEquals(1, store.getNotificationMsgs().size());
        await(() -> queued().isEmpty() && !loop.isAlive());
    }

    @Test
    public void updateDataPostsTheDueReminderAndQueuesTheNextOnes() throws Exception {
        DartSide app = DartSide.launch();
        // a zone where it is about noon now, so the next half hour falls within today
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        // From second 41 to 59, a 21-second sleep lands on second 2 to 20 of the next minute,
        // leaving at least 40 seconds before now goes stale.
        if (Calendar.getInstance().get(Calendar.SECOND) > 40) Thread.sleep(21000); // one minute throughout
        int now = TimeUtils.getMinuteOfDay(Calendar.getInstance());
        int today = today();
        // Plan 3 fires at now and now+30, each with repeats at +10 and +20. The box task at now+5
        // adds its own repeats at now+15 and now+25.
        app.call("local_push", "updateData", updateData(MSGS, "[]",
                "[{'schedulerId':3,'boxId':7,'dattern':{'state':'PillPlanState.regularPlan','startDate':" + today + ",'periodDays':1,'timers':[" + (now + 30) + "," + now + "]}}]",
                "[{'taskId':9,'boxId':7,'taskDate':" + today + ",'taskTime':" + (now + 5) + ",'title':'','data':{'dose':1}}]"));

        await(() -> posted(app).size() == 1);
        Notification n = posted(app).get(0);
        assertEquals("\u2b50\ufe0fVitamin", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Take one", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Uri.parse("content://media/1"), app.activity.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()).getSound());
        // The tap payload belongs to plan 3's reminder at now, not to the box task at now+5, so
        // taskID is 0 and uri is box 7's boxUri.
        assertEquals(json("{'schedulerID':3,'taskDate':" + today + ",'taskID':0,'taskTime':" + now + ",'uri':'box/7'}"),
                shadowOf(n.contentIntent).getSavedIntent().getStringExtra("params"));

        // the next six (this minute's alarm is skipped; the +10/+20 repeats included), then three
        // day-after alarms since all six fall today
        List<Long> expected = new ArrayList<>();
        // With now at 720, this expects minutes 725, 730, 735, 740 and 745 of today; the alarm for
        // minute 720 is left out because it is the current minute.
        for (int m = 5; m <= 25; m += 5) expected.add(minute(today, now + m));
        for (int d = 1; d <= 3; d++) expected.add(minute(today + d, 0));
        await(() -> queued().equals(expected) && LocalPushScheduler.instance.loopThread.getState() == Thread.State.TIMED_WAITING);

        app.call("local_push", "enableLocalPush", Collections.singletonMap("enableLocalPush", "0"));
        await(() -> queued().isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "notification.scheduling.NotificationHelper") // under Robolectric's clock, which stands still here: both are shown in one millisecond
    public void remindersDueTogetherKeepTheirOwnNotificationAndTapParams() {
        DartSide app = DartSide.launch();
        String plan = "{'schedulerId':%d,'boxId':%d,'dattern':{'state':'PillPlanState.regularPlan','startDate':" + today() + ",'periodDays':1,'timers':[480]}}";
        LocalPushScheduler s = LocalPushSchedulerTest.load(MSGS.replace("]", ",{'boxId':8,'title':'Zinc','content':'Take two','boxUri':'box/8'}]"), "[]",
                String.format(plan, 3, 7) + "," + String.format(plan, 4, 8), "[]");
        // Both plans yield a task at 480 today, so due holds two tasks, and both notifications are
        // shown at the first task's time.
        List<Task> due = s.getTasksByDateTime(today(), 480);
        s.showDueNotifications(app.activity, due, TaskTimeCalculator.getTaskTimeMillis(due.get(0)));
        assertEquals(2, posted(app).size());
        List<Object> params = new ArrayList<>();
        for (Notification n : posted(app)) {
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(app.activity.getComponentName(), tap.getComponent());
            int box = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().endsWith("Zinc") ? 8 : 7;
            // Box 7 belongs to scheduler 3 and box 8 to scheduler 4, so box-4 gives the scheduler
            // id; taskID is 0 because both reminders come from plans.
            params.add(LocalPushScheduler.buildClickPayload(box - 4, "box/" + box, 0, today(), 480));
            // Delivers the tap to the running activity as a new intent, which sends its payload to
            // Dart; the sent list must therefore keep the order of the posted notifications.
            app.controller.newIntent(tap);
        }
        assertEquals(params, app.sent("local_push", "clickNotification"));
    }

    @Test
    public void updateFreshTipIsTakenAndAnswered() {
        DartSide app = DartSide.launch();
        assertEquals("null", app.call("local_push", "updateFreshTip", Collections.singletonMap("message", "box 7 updated")).toString());
        assertEquals(1, ShadowLog.getLogsForTag("tag").stream().filter(l -> l.msg.endsWith("updateFreshTip:box 7 updated")).count());
    }
}
