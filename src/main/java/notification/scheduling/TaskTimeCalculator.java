/*
 * Turns a task's day number and minute of the day into epoch milliseconds. It adds the minutes to
 * local midnight of that day, taken from TimeUtils.dayToCalendar.
 */
package notification.scheduling;

import java.util.Calendar;

import net.zenvetia.flutter.local_notification.model.Task;

public class TaskTimeCalculator {
    public static long getTaskTimeMillis(Task task) {
        long minuteMillis = 1000*60;
        Calendar dateCalendar = TimeUtils.dayToCalendar(task.getTaskDate());
        long dateMillis = dateCalendar.getTimeInMillis();
        long taskTimeOfDay = task.getTaskTime();
        // Example: a taskTime of 90 gives 90 × 60,000 = 5,400,000 ms, so the result is 01:30 local
        // time on that day.
        long taskTimeMillis = minuteMillis*taskTimeOfDay;
        long millis = dateMillis+taskTimeMillis;
        return millis;

    }
}
