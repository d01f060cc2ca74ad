/*
 * Tests the reminder services of the local notification plugin. Two tests seed the notification
 * store with one box task, start the reminder loop in different ways (the setAlarm broadcast and
 * the job it queues, or starting PushService) and wait until six alarms are queued. A third runs
 * JobAlarmService as a job and reads the notification it posts.
 */
package net.zenvetia.flutter.local_notification.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;

import net.zenvetia.app.one2.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowLooper;

import notification.storage.NotificationStore;

import static k.local.push.Reminders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderServicesTest {
    /** The app with a box task tomorrow at 08:00; a loop queues 6 alarms for it. */
    static DartSide appWithABoxTaskTomorrow() {
        DartSide app = DartSide.launch();
        // taskTime 480 is 8 × 60 minutes, the 08:00 of the comment above, and taskDate is today()
        // + 1; the store takes the task list as JSON written with single quotes.
        NotificationStore.getInstance().setFreshTasks(json("[{'boxId':7,'taskDate':" + (today() + 1) + ",'taskTime':480,'title':''}]"));
        return app;
    }

    @Test
    public void setAlarmBroadcastQueuesTheJobWhoseWorkStartsTheLoop() throws Exception {
        DartSide app = appWithABoxTaskTomorrow();
        app.activity.sendBroadcast(new Intent("setAlarm"));
        // The broadcast is delivered only when the main looper runs, so the job is pending only
        // after this idle.
        ShadowLooper.idleMainLooper();
        JobScheduler jobs = app.activity.getSystemService(JobScheduler.class);
        assertEquals(MyIntentJobService.class.getName(), jobs.getPendingJob(10002).getService().getClassName());

        // the job runs as JobScheduler would run it
        Robolectric.buildService(MyIntentJobService.class).create().get().onHandleWork(new Intent());
        await(() -> queued().size() == 6);
    }

    @Test
    public void startingPushServiceStartsTheLoop() throws Exception {
        appWithABoxTaskTomorrow();
        ServiceController<PushService> service = Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        await(() -> queued().size() == 6);
        // Destroys the service so its loop does not keep running after the test.
        service.destroy();
    }

    @Test
    public void jobAlarmServicePostsItsNotification() {
        DartSide app = DartSide.launch();
        JobAlarmService service = Robolectric.buildService(JobAlarmService.class).create().get();
        // A false return means the job has no work left running; the shadow then shows that
        // jobFinished was called.
        assertFalse(service.onStartJob(null));
        assertTrue(((ShadowJobService) Shadow.extract(service)).getIsJobFinished());
        Notification n = shadowOf(app.activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("\u2b50\ufe0fJobAlarmService", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
