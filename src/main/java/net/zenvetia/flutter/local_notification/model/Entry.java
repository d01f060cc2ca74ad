/*
 * Holds one calendar entry: the owning calendar ID, entry ID, enabled flag, time, a scheduler
 * string, text, a Data payload, a repeat interval and offset in days, and a locale. The class only
 * stores values through plain accessors and prints them in toString.
 */
package net.zenvetia.flutter.local_notification.model;

public class Entry {
    int calendarId;     // 日历ID
    int entryId;        // 条目ID
    boolean enabled;    // 是否有效
    int time;           // 日历时间
    /**
     * This is text, not a Scheduler object; nothing in this class links the two.
     */
    String scheduler;   // 时间规划器
    String text;        // 文本
    /**
     * Null until setData is called; toString prints it through Data's own toString, or as null.
     */
    Data data;          // 数据
    int everyDays;      // 每隔天数
    /**
     * Plain ints with no range check, so any offset is stored, even one larger than everyDays.
     */
    int everyDaysOffset;// 日期偏置
    String locale;      // 地区

    public int getCalendarId() {
        return calendarId;
    }

    public Data getData() {
        return data;
    }

    public int getEntryId() {
        return entryId;
    }

    public int getEveryDays() {
        return everyDays;
    }

    public int getEveryDaysOffset() {
        return everyDaysOffset;
    }

    public String getLocale() {
        return locale;
    }

    public String getScheduler() {
        return scheduler;
    }

    public String getText() {
        return text;
    }

    public int getTime() {
        return time;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public void setEveryDays(int everyDays) {
        this.everyDays = everyDays;
    }

    public void setEveryDaysOffset(int everyDaysOffset) {
        this.everyDaysOffset = everyDaysOffset;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setScheduler(String scheduler) {
        this.scheduler = scheduler;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Prints fields in declaration order. scheduler, text and locale are quoted, so a null text
     * prints as text='null'.
     */
    @Override
    public String toString() {
        return "Entry{" +
                "calendarId=" + calendarId +
                ", entryId=" + entryId +
                ", enabled=" + enabled +
                ", time=" + time +
                ", scheduler='" + scheduler + '\'' +
                ", text='" + text + '\'' +
                ", data=" + data +
                ", everyDays=" + everyDays +
                ", everyDaysOffset=" + everyDaysOffset +
                ", locale='" + locale + '\'' +
                '}';
    }
}
