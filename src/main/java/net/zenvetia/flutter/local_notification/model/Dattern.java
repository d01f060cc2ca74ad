/*
 * Groups a timer pattern's settings: start and end dates, state and scheme strings, per-weekday
 * flags, period and duration in days, and a list of timer values. The class only stores and prints
 * them; nothing here computes a schedule from them.
 */
package net.zenvetia.flutter.local_notification.model;

import java.util.List;

public class Dattern {
    int startDate;           // 开始日期
    int endDate;          // 结束日期
    String state;      // 状态
    String scheme;      // 模式
    /**
     * Stored as given, with no length check here. Elements are boxed Booleans and may be null.
     */
    List<Boolean> weekDays;           // 定时器可用的天，一周七天
    int periodDays;      // 定时器执行周期，单位天
    int durationDays;    // 定时器执行持续天数
    /**
     * Elements may be null, and unboxing a null element into an int throws NullPointerException.
     */
    List<Integer> timers;      // 定时器执行时间

    public int getDurationDays() {
        return durationDays;
    }

    public int getEndDate() {
        return endDate;
    }

    public int getPeriodDays() {
        return periodDays;
    }

    public String getScheme() {
        return scheme;
    }

    public int getStartDate() {
        return startDate;
    }

    public String getState() {
        return state;
    }

    public List<Integer> getTimers() {
        return timers;
    }

    public List<Boolean> getWeekDays() {
        return weekDays;
    }

    public void setDurationDays(int durationDays) {
        this.durationDays = durationDays;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public void setPeriodDays(int periodDays) {
        this.periodDays = periodDays;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTimers(List<Integer> timers) {
        this.timers = timers;
    }

    public void setWeekDays(List<Boolean> weekDays) {
        this.weekDays = weekDays;
    }

    /**
     * Quotes state and scheme; the two lists print through List.toString, for example
     * weekDays=[true, false].
     */
    @Override
    public String toString() {
        return "Dattern{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                ", state='" + state + '\'' +
                ", scheme='" + scheme + '\'' +
                ", weekDays=" + weekDays +
                ", periodDays=" + periodDays +
                ", durationDays=" + durationDays +
                ", timers=" + timers +
                '}';
    }
}
