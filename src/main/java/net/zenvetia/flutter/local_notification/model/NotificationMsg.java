/*
 * Holds a notification's box ID, title, content, linked box URI and sound string, set through
 * setters after the default constructor.
 */
package net.zenvetia.flutter.local_notification.model;

public class NotificationMsg {

    /**
     * All fields start as 0 or null until their setters run.
     */
    int boxId;          // 盒子ID
    String title;       // 消息标题
    String content;     // 消息内容
    String boxUri;      // 关联盒子
    String sound;       // 提示音

    public int getBoxId() {
        return boxId;
    }

    public String getBoxUri() {
        return boxUri;
    }

    public String getContent() {
        return content;
    }

    public String getSound() {
        return sound;
    }

    public String getTitle() {
        return title;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public void setBoxUri(String boxUri) {
        this.boxUri = boxUri;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Any string is stored; nothing here checks that it names an existing sound.
     */
    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Quotes each String field, so a message built without setTitle prints title='null'.
     */
    @Override
    public String toString() {
        return "NotificationMsg{" +
                "boxId=" + boxId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", boxUri='" + boxUri + '\'' +
                ", sound='" + sound + '\'' +
                '}';
    }

}
