/*
 * Holds one box record as plain fields: identifiers, text attributes, limits and timing values,
 * nested lists of groups, items, notes, calendars and schedulers, and a UserBoxInfo. Every field
 * has a getter and a setter that read or assign it directly, with no checks or copies, and
 * toString prints all of them. The fields are package-private, so other classes in this package
 * can also read and write them without the accessors.
 */
package net.zenvetia.flutter.local_notification.model;

import java.util.List;

public class Box {
    int boxId;          // 盒子ID
    int userId;         // 用户ID
    String uri;         // URI
    boolean invalid;    // INVALID 状态
    String name;        // 名称
    String location;    // 位置
    String category;    // 分类
    int brandId;        // 品牌ID
    int productId;      // 产品ID
    /**
     * All list and object fields stay null until set, since no constructor fills them; callers
     * must check before iterating.
     */
    List<Group> groups;         // 用户分组信息
    List<Item> items;           // 盒子物品列表
    List<Note> notes;           // 标签记录
    List<Calendar> calendars;   // 日历列表
    List<Scheduler> schedulers;         // 定时器列表
    int maxItemCount;           // 最大物品数
    int maxNoteCount;           // 最大记事数目
    String noteVoice;   // 记事声音
    String noteText;    // 记事文本
    /**
     * Held as a String rather than a boolean, so any test on it compares text.
     */
    String sealed;      // 是否密封
    int sealedTime;     // 密封时间
    int lifeYears;      // 终身年限
    /**
     * Also a String, read through getIsGift.
     */
    String isGift;      // 是否赠送
    UserBoxInfo userBoxInfo;    // 盒子的用户信息

    public int getBoxId() {
        return boxId;
    }

    public int getBrandId() {
        return brandId;
    }

    /**
     * Returns the stored list itself, so adding to it changes this box's calendars.
     */
    public List<Calendar> getCalendars() {
        return calendars;
    }

    public String getCategory() {
        return category;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public String getIsGift() {
        return isGift;
    }

    public List<Item> getItems() {
        return items;
    }

    public int getLifeYears() {
        return lifeYears;
    }

    public String getLocation() {
        return location;
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public int getMaxNoteCount() {
        return maxNoteCount;
    }

    public String getName() {
        return name;
    }

    public String getNoteText() {
        return noteText;
    }

    public String getNoteVoice() {
        return noteVoice;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * The same shared-list rule holds for schedulers, items, notes and groups.
     */
    public List<Scheduler> getSchedulers() {
        return schedulers;
    }

    public String getSealed() {
        return sealed;
    }

    public int getSealedTime() {
        return sealedTime;
    }

    public String getUri() {
        return uri;
    }

    public UserBoxInfo getUserBoxInfo() {
        return userBoxInfo;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * The boolean field uses an is-prefixed getter instead of get.
     */
    public boolean isInvalid() {
        return invalid;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show through this box.
     */
    public void setCalendars(List<Calendar> calendars) {
        this.calendars = calendars;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Any int is accepted, including zero or negative values.
     */
    public void setLifeYears(int lifeYears) {
        this.lifeYears = lifeYears;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
    }

    public void setMaxNoteCount(int maxNoteCount) {
        this.maxNoteCount = maxNoteCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setNoteVoice(String noteVoice) {
        this.noteVoice = noteVoice;
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSchedulers(List<Scheduler> schedulers) {
        this.schedulers = schedulers;
    }

    public void setSealed(String sealed) {
        this.sealed = sealed;
    }

    public void setSealedTime(int sealedTime) {
        this.sealedTime = sealedTime;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Stores the object reference, so the box and the caller share one UserBoxInfo.
     */
    public void setUserBoxInfo(UserBoxInfo userBoxInfo) {
        this.userBoxInfo = userBoxInfo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * String fields are wrapped in single quotes even when null, so a null uri prints as
     * uri='null', the same as the text "null". Lists and nested objects print through their own
     * toString, so items expand to each Item's full text.
     */
    @Override
    public String toString() {
        return "Box{" +
                "boxId=" + boxId +
                ", userId=" + userId +
                ", uri='" + uri + '\'' +
                ", invalid=" + invalid +
                ", name='" + name + '\'' +
                ", location='" + location + '\'' +
                ", category='" + category + '\'' +
                ", brandId=" + brandId +
                ", productId=" + productId +
                ", groups=" + groups +
                ", items=" + items +
                ", notes=" + notes +
                ", calendars=" + calendars +
                ", schedulers=" + schedulers +
                ", maxItemCount=" + maxItemCount +
                ", maxNoteCount=" + maxNoteCount +
                ", noteVoice='" + noteVoice + '\'' +
                ", noteText='" + noteText + '\'' +
                ", sealed='" + sealed + '\'' +
                ", sealedTime=" + sealedTime +
                ", lifeYears=" + lifeYears +
                ", isGift='" + isGift + '\'' +
                ", userBoxInfo=" + userBoxInfo +
                '}';
    }


}
