/*
 * Holds one calendar: its ID, owner, name, enabled and supervisor-notify flags, and a list of
 * Entry objects, each exposed through plain getters and setters.
 */
package net.zenvetia.flutter.local_notification.model;

import java.util.List;

public class Calendar {       // 日记里的日历
    int calendarId;     // 日历ID
    int userId;         // 用户ID
    String name;        // 名称
    boolean enabled;    // 是否启用
    /**
     * Null until setEntries is called; the setter stores the caller's list, not a copy.
     */
    List<Entry> entries; // 日历条目列表
    boolean supervisorNotify;   // 监护人通知

    public int getCalendarId() {
        return calendarId;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getName() {
        return name;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Boolean getters use the is prefix.
     */
    public boolean isSupervisorNotify() {
        return supervisorNotify;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSupervisorNotify(boolean supervisorNotify) {
        this.supervisorNotify = supervisorNotify;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Prints fields in declaration order and quotes name, so a null name shows as name='null'.
     * Entries expand through each Entry's toString.
     */
    @Override
    public String toString() {
        return "Calendar{" +
                "calendarId=" + calendarId +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", enabled=" + enabled +
                ", entries=" + entries +
                ", supervisorNotify=" + supervisorNotify +
                '}';
    }
}
