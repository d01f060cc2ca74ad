/*
 * Serializable data holder for one task: identifiers linking it to a box, calendar, entry, item
 * and scheduler, display text, a sound, time values, a nested Data object and scheduler progress
 * counters. It has no logic beyond getters, setters and a debug toString.
 */
package net.zenvetia.flutter.local_notification.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * fields makes previously serialized instances fail to deserialize.
 */
public class Task  implements Serializable {

     /**
      * Fields are package-private, so other code in this package can read and write them directly
      * without going through the setters.
      */
     int taskId;
     int boxId;
     int calendarId;
     int entryId;
     int itemId;
     int schedulerId;
     int closed;
     String uri;
     String title;
     String content;
     /**
      * The time fields are 32-bit ints, so whatever unit they hold must fit within 2,147,483,647.
      */
     int dueTime;
     int taskDate;
     int taskTime;
     int originTaskTime;
     /**
      * Serializing a Task with a non-null data fails with NotSerializableException unless Data's
      * class is itself Serializable.
      */
     Data data;
     /**
      * Total and done are stored independently; nothing here keeps done at or below total.
      */
     int schedulerTaskTotal;
     int schedulerTaskDone;
    /**
     * Starts as null and stays null until setSound is called.
     */
    String sound;

    public int getBoxId() {
        return boxId;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public int getClosed() {
        return closed;
    }

    public String getContent() {
        return content;
    }

    public Data getData() {
        return data;
    }

    public int getDueTime() {
        return dueTime;
    }

    public int getEntryId() {
        return entryId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getOriginTaskTime() {
        return originTaskTime;
    }

    public int getSchedulerId() {
        return schedulerId;
    }

    public int getSchedulerTaskDone() {
        return schedulerTaskDone;
    }

    public int getSchedulerTaskTotal() {
        return schedulerTaskTotal;
    }

    public String getSound() {
        return sound;
    }

    public int getTaskDate() {
        return taskDate;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTaskTime() {
        return taskTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public void setClosed(int closed) {
        this.closed = closed;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDueTime(int dueTime) {
        this.dueTime = dueTime;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setOriginTaskTime(int originTaskTime) {
        this.originTaskTime = originTaskTime;
    }

    public void setSchedulerId(int schedulerId) {
        this.schedulerId = schedulerId;
    }

    public void setSchedulerTaskDone(int schedulerTaskDone) {
        this.schedulerTaskDone = schedulerTaskDone;
    }

    public void setSchedulerTaskTotal(int schedulerTaskTotal) {
        this.schedulerTaskTotal = schedulerTaskTotal;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTaskDate(int taskDate) {
        this.taskDate = taskDate;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskTime(int taskTime) {
        this.taskTime = taskTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * String fields are printed inside single quotes, so a null title appears as title='null', and
     * data is printed through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "Task{" +
                "taskId=" + taskId +
                ", boxId=" + boxId +
                ", calendarId=" + calendarId +
                ", entryId=" + entryId +
                ", itemId=" + itemId +
                ", schedulerId=" + schedulerId +
                ", closed=" + closed +
                ", uri='" + uri + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", dueTime=" + dueTime +
                ", taskDate=" + taskDate +
                ", taskTime=" + taskTime +
                ", originTaskTime=" + originTaskTime +
                ", data=" + data +
                ", schedulerTaskTotal=" + schedulerTaskTotal +
                ", schedulerTaskDone=" + schedulerTaskDone +
                ", sound='" + sound + '\'' +
                '}';
    }
}
