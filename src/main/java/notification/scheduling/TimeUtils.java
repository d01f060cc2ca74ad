package notification.scheduling;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtils {
    /**
     * taskDate counts days since the epoch in local time. At UTC+8, day 1 gives 86,400,000 -
     * 28,800,000 = 57,600,000 ms, which is local midnight. The offset includes daylight saving
     * time.
     */
    public static Calendar dayToCalendar(long taskDate) {
        long currentDayMillis = taskDate * 24 * 60 * 60 * 1000;
        Calendar now = Calendar.getInstance();
        long currentMillis = currentDayMillis - now.getTimeZone().getRawOffset();
        currentMillis = currentDayMillis - now.getTimeZone().getOffset(currentMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentMillis);
        return calendar;
    }

    public static String formatTime(Calendar effectiveTime) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String time = sdf.format(effectiveTime.getTime());
        return time;
    }

    /**
     * Inverse of dayToCalendar, using the zone offset in force at that time.
     */
    public static long getDayNumber(Calendar calendar) {
        long millis = calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
        long result = millis / (1000 * 60 * 60 * 24);

        return result;
    }

    public static long millisToMinutes(long millis) {
        long minutes = (millis / 60) / 1000;
        return minutes;
    }

    public static int getMinuteOfDay(Calendar currentDayCalendar) {
        // For 13:45 this gives 13 * 60 + 45 = 825.
        int result = currentDayCalendar.get(Calendar.HOUR_OF_DAY) * 60 + currentDayCalendar.get(Calendar.MINUTE);
        return result;
    }
}
