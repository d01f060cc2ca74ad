/*
 * Holds one note: an ID, a picture string and text, with plain accessors.
 */
package net.zenvetia.flutter.local_notification.model;

public class Note { // 标签记录
    String picture;     // 图片
    String text;        // 文本
    int noteId;         // 记事ID

    public int getNoteId() {
        return noteId;
    }

    public String getPicture() {
        return picture;
    }

    public String getText() {
        return text;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Prints noteId first although it is declared last. picture and text are quoted, so a null
     * value shows as 'null'.
     */
    @Override
    public String toString() {
        return "Note{" +
                "noteId=" + noteId +
                ", picture='" + picture + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
