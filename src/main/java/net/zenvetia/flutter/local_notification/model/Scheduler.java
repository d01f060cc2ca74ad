/*
 * Holds one timer definition: owner and box IDs, category, locale, its own ID, title, picture, two
 * notification flags, and a Dattern with the timing details. The Dattern is stored by reference
 * and printed inside toString, so a Scheduler's text includes the whole pattern.
 */
package net.zenvetia.flutter.local_notification.model;

public class Scheduler {
    int userId;         // 用户ID
    int boxId;  // 盒子ID
    String category;    // 类别
    String locale;      // 地区
    int schedulerId;    // 定时器ID
    String title;       // 标题
    String picture;     // 图片
    boolean alarmUser;  // 告警用户
    boolean notifySupervisor;   // 通知监护人
    /**
     * Null until setDattern is called, so code reading the timing must check before calling its
     * getters.
     */
    Dattern dattern;    // 定时器数据

    public int getBoxId() {
        return boxId;
    }

    public String getCategory() {
        return category;
    }

    public Dattern getDattern() {
        return dattern;
    }

    public String getLocale() {
        return locale;
    }

    public String getPicture() {
        return picture;
    }

    public int getSchedulerId() {
        return schedulerId;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Boolean getters use the is prefix: isAlarmUser and isNotifySupervisor.
     */
    public boolean isAlarmUser() {
        return alarmUser;
    }

    public boolean isNotifySupervisor() {
        return notifySupervisor;
    }

    public void setAlarmUser(boolean alarmUser) {
        this.alarmUser = alarmUser;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Stores the caller's Dattern itself, so later changes to it show in this scheduler.
     */
    public void setDattern(Dattern dattern) {
        this.dattern = dattern;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setNotifySupervisor(boolean notifySupervisor) {
        this.notifySupervisor = notifySupervisor;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSchedulerId(int schedulerId) {
        this.schedulerId = schedulerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Prints schedulerId first and locale last, not in declaration order. category, title, picture
     * and locale are quoted, and dattern expands through Dattern.toString.
     */
    @Override
    public String toString() {
        return "Scheduler{" +
                "schedulerId=" + schedulerId +
                ", userId=" + userId +
                ", boxId=" + boxId +
                ", category='" + category + '\'' +
                ", title='" + title + '\'' +
                ", picture='" + picture + '\'' +
                ", alarmUser=" + alarmUser +
                ", notifySupervisor=" + notifySupervisor +
                ", dattern=" + dattern +
                ", locale='" + locale + '\'' +
                '}';
    }
}
