/*
 * Tests LocalPushScheduler's task lists and the alarms its loop queues. load fills the
 * NotificationStore singleton with messages, closed tasks, plans and box tasks, given as JSON with
 * single quotes, and only then builds a scheduler. getTasksByDateTime(day, minute) then yields
 * that day's tasks, and the loop cases compare the WorkManager queue, read through Reminders, with
 * expected minutes. Most cases work from the fixed day number D.
 */
package k.local.push;

import net.zenvetia.app.one2.DartSide;
import net.zenvetia.flutter.local_notification.model.Task;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import notification.scheduling.AlarmScheduler;
import notification.scheduling.TimeUtils;
import notification.storage.NotificationStore;

import static k.local.push.Reminders.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocalPushSchedulerTest {
    static final int D = 20000; // Friday 2024-10-04

    static LocalPushScheduler load(String msgs, String closedTasks, String schedulers, String boxTasks) {
        NotificationStore store = NotificationStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        store.setNotificationMsgs(json(msgs));
        store.setTasks(json(closedTasks));
        // Callers pass plans as comma-joined objects without brackets; load adds the brackets.
        store.setSchedulers(json("[" + schedulers + "]"));
        store.setFreshTasks(json(boxTasks));
        return new LocalPushScheduler();
    }

    static String plan(int id, String dattern, String timers) {
        return "{'schedulerId':" + id + ",'boxId':7,'dattern':{" + dattern + ",'timers':" + timers + "}}";
    }

    static String custom(String scheme) {
        return "'state':'PillPlanState.customScheme','scheme':'CustomPlanState." + scheme + "'";
    }

    /** Tasks of the day that are not repeats, as "minute:title:closed". */
    static List<String> originals(LocalPushScheduler s, int day, int fromMinute) {
        List<String> out = new ArrayList<>();
        for (Task t : s.getTasksByDateTime(day, fromMinute)) {
            // A repeat keeps the time of the task it repeats as its origin, so a task whose time
            // equals its origin is the original.
            if (t.getTaskTime() == t.getOriginTaskTime()) out.add(t.getTaskTime() + ":" + t.getTitle() + ":" + t.getClosed());
        }
        return out;
    }

    @Test
    public void eachPlanKindPicksItsDays() {
        LocalPushScheduler s = load("[]", "[]",
                plan(1, "'state':'PillPlanState.regularPlan','startDate':" + D + ",'endDate':" + (D + 3) + ",'periodDays':2", "[600]") + ","
                        + plan(2, custom("jianGeShiJian") + ",'startDate':" + D + ",'periodDays':3", "[600]") + ","
                        + plan(3, custom("teDingRiQi") + ",'weekDays':[false,false,false,false,false,true,false]", "[600]") + ","
                        + plan(4, custom("teDingZhouQi") + ",'startDate':" + D + ",'periodDays':7,'durationDays':3", "[600]") + ","
                        + plan(5, "'state':'PillPlanState.regularPlan','startDate':" + (D + 4) + ",'periodDays':4", "[600]"), "[]");
        // One entry per day from D. Plan 1, every 2 days until D+3, gives days 0 and 2. Plan 2
        // gives days 0, 3 and 6. Plan 3, with only the sixth weekday flag set, gives days 0 and 7.
        // Plan 4, three days out of every 7, gives days 0 to 2 and day 7. Plan 5, starting at D+4,
        // gives day 4. Day 5 has none.
        String[] expected = {"1234", "4", "14", "2", "5", "", "2", "34"};
        for (int day = 0; day < expected.length; day++) {
            StringBuilder ids = new StringBuilder();
            for (Task t : s.getTasksByDateTime(D + day, 0)) {
                // Only tasks at exactly 600 count, so the repeats at 610 and 620 are not listed.
                if (t.getTaskTime() == 600) ids.append(t.getSchedulerId());
            }
            assertEquals("day " + day, expected[day], ids.toString());
        }
    }

    @Test
    public void closedTasksDropPlanAndBoxTasksOnTheirDay() {
        LocalPushScheduler s = load("[{'boxId':7,'title':'Vitamin','content':'Take one'}]",
                "[{'schedulerId':1,'taskDate':" + D + ",'taskTime':600,'closed':1},{'boxId':8,'taskDate':" + D + ",'taskTime':700,'closed':1}]",
                plan(1, "'state':'PillPlanState.regularPlan','startDate':" + D + ",'periodDays':1", "[660,600]"),
                "[{'boxId':7,'taskDate':" + D + ",'taskTime':650,'title':''},{'boxId':8,'taskDate':" + D + ",'taskTime':700,'title':''},"
                        + "{'boxId':8,'taskDate':" + D + ",'taskTime':710,'title':''},{'boxId':7,'taskDate':" + (D + 5) + ",'taskTime':650,'title':''}]");
        // Plan 1's 600 and box 8's 700 are closed on D, so both vanish. Box 8 has no message, so
        // its 710 task gets the fixed fallback title. Tasks come out sorted even though the timers
        // were given as 660, 600.
        assertEquals(Arrays.asList("650:Vitamin:0", "660:Vitamin:0", "710:盒子未知,请联系客服:0"), originals(s, D, 0));
        assertEquals(Arrays.asList("600:Vitamin:0", "660:Vitamin:0"), originals(s, D + 1, 0));
    }

    @Test
    public void tasksReachTwentyMinutesBackAndRepeatAfterTenAndTwenty() {
        LocalPushScheduler s = load("[]", "[]", plan(1, "'state':'PillPlanState.regularPlan','startDate':" + D + ",'periodDays':1", "[1415,479,480]"), "[]");
        List<Integer> times = new ArrayList<>();
        // From minute 500, 480 lies exactly 20 minutes back and is kept with its repeats 490 and
        // 500, while 479 (21 back) is dropped together with its repeats.
        for (Task t : s.getTasksByDateTime(D, 500)) times.add(t.getTaskTime());
        // 479 is more than 20 minutes back; from 23:30 on there are no repeats
        assertEquals(Arrays.asList(480, 490, 500, 1415), times);
    }

    @Test
    public void daysStartAtLocalMidnightUnderDaylightSavingTime() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // summer time on day D
        try {
            // Under summer time, the calendar for D must still start at local 00:00, and 30
            // minutes later must map back to day D.
            Calendar midnight = TimeUtils.dayToCalendar(D);
            assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY));
            midnight.add(Calendar.MINUTE, 30);
            assertEquals(D, TimeUtils.getDayNumber(midnight));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void startingTwiceBeforeTheFirstLoopRunsStillStartsALoop() throws Exception {
        DartSide.freshWorkManager();
        load("[]", "[]", "", "[]");
        // With no instance, both start calls come before any loop has run; the case passes only if
        // a loop thread still appears.
        LocalPushScheduler.instance = null;
        LocalPushScheduler.start(RuntimeEnvironment.getApplication());
        LocalPushScheduler.start(RuntimeEnvironment.getApplication());
        await(() -> LocalPushScheduler.instance.loopThread != null);
        LocalPushScheduler.instance.stopLoop();
    }

    @Test
    public void alarmsAllInThisMinuteQueueNothing() throws Exception {
        DartSide.freshWorkManager();
        // An alarm falling in the current minute is skipped, so the queue stays empty.
        AlarmScheduler.scheduleAlarms(RuntimeEnvironment.getApplication(), Collections.singletonList(Calendar.getInstance()));
        assertEquals(Collections.emptyList(), queued());
    }

    @Test
    public void alarmsCoverTheNextSixTasksAndThreeMoreDaysWhenTheyShareADay() throws Exception {
        DartSide.freshWorkManager();
        int tomorrow = today() + 1;
        String every2Days = "'state':'PillPlanState.regularPlan','startDate':" + tomorrow + ",'periodDays':2";
        List<Long> sameDay = new ArrayList<>();
        // Tomorrow holds 480, 600 and 720, each with repeats at +10 and +20. The first six run up
        // to 620, all on one day, so midnight alarms for the next three days follow.
        for (int m : new int[]{480, 490, 500, 600, 610, 620}) sameDay.add(minute(tomorrow, m));
        for (int d = 1; d <= 3; d++) sameDay.add(minute(tomorrow + d, 0));
        runLoop(load("[]", "[]", plan(1, every2Days, "[480,600,720]"), "[]"), sameDay);

        List<Long> twoDays = new ArrayList<>();
        // With only 480, tomorrow gives 480 to 500, and the next plan day, two days later, gives
        // three more; six tasks spread over two days add no midnight alarms.
        for (int d : new int[]{0, 2}) for (int m = 480; m <= 500; m += 10) twoDays.add(minute(tomorrow + d, m));
        runLoop(load("[]", "[]", plan(1, every2Days, "[480]"), "[]"), twoDays);
    }

    static void runLoop(LocalPushScheduler s, List<Long> expected) throws Exception {
        s.startLoop(RuntimeEnvironment.getApplication());
        try {
            await(() -> queued().equals(expected));
        } finally {
            // stopLoop runs even when the wait fails, so the loop thread does not outlive the
            // check.
            s.stopLoop();
        }
    }
}
