/*
 * Holds one item in a box: its own ID, the box's ID and URI, name, tip flag, locale, timezone,
 * several int time values, note image and text, temporary days, next flag, box name and category,
 * and a scheme string. Every field has a getter and setter that read or assign it directly with no
 * validation, and toString prints them all.
 */
package net.zenvetia.flutter.local_notification.model;

public class Item {    // 盒子里的物品
    int itemId;         // 物品ID
    /**
     * The box is named twice, by boxId and by boxUri. The two setters are separate, so nothing
     * keeps them matching.
     */
    int boxId;          // 盒子ID
    String boxUri;      // 盒子URI
    String name;        // 名称
    boolean enableTip;  // 是否开启提醒
    String locale;      // 地区
    /**
     * Stored as an int like the time fields; nothing in this class converts between them.
     */
    int timezone;       // 时区
    /**
     * All the time fields default to 0 until they are set.
     */
    int tipTime;        // 提醒时间
    int storeTime;      // 存储时间
    int warnTime;       // 警告时间
    int startTime;      // 开始时间
    int expireTime;     // 过期时间
    String noteImage;   // 记事照片
    String noteText;    // 记事文本
    int tmpDays;        // 临时天数
    /**
     * Defaults to false on a new Item, like enableTip.
     */
    boolean tmpNext;    // 临时到下一次
    /**
     * The tmp fields are independent values; none of them is derived from boxId or boxUri here.
     */
    String tmpBoxName;  // 临时盒子名称
    String tmpBoxCategory;  // 临时盒子分类
    String scheme;      // 模式

    public int getBoxId() {
        return boxId;
    }

    public String getBoxUri() {
        return boxUri;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public int getItemId() {
        return itemId;
    }

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public String getNoteImage() {
        return noteImage;
    }

    public String getNoteText() {
        return noteText;
    }

    public String getScheme() {
        return scheme;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getStoreTime() {
        return storeTime;
    }

    public int getTimezone() {
        return timezone;
    }

    public int getTipTime() {
        return tipTime;
    }

    public String getTmpBoxCategory() {
        return tmpBoxCategory;
    }

    public String getTmpBoxName() {
        return tmpBoxName;
    }

    public int getTmpDays() {
        return tmpDays;
    }

    public int getWarnTime() {
        return warnTime;
    }

    /**
     * Boolean getters use the is prefix: isEnableTip and isTmpNext.
     */
    public boolean isEnableTip() {
        return enableTip;
    }

    public boolean isTmpNext() {
        return tmpNext;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public void setBoxUri(String boxUri) {
        this.boxUri = boxUri;
    }

    public void setEnableTip(boolean enableTip) {
        this.enableTip = enableTip;
    }

    /**
     * Any int is accepted; expireTime is not checked against startTime or storeTime.
     */
    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoteImage(String noteImage) {
        this.noteImage = noteImage;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setStoreTime(int storeTime) {
        this.storeTime = storeTime;
    }

    /**
     * Stored as given, with no range enforced.
     */
    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setTipTime(int tipTime) {
        this.tipTime = tipTime;
    }

    public void setTmpBoxCategory(String tmpBoxCategory) {
        this.tmpBoxCategory = tmpBoxCategory;
    }

    public void setTmpBoxName(String tmpBoxName) {
        this.tmpBoxName = tmpBoxName;
    }

    public void setTmpDays(int tmpDays) {
        this.tmpDays = tmpDays;
    }

    public void setTmpNext(boolean tmpNext) {
        this.tmpNext = tmpNext;
    }

    public void setWarnTime(int warnTime) {
        this.warnTime = warnTime;
    }

    /**
     * Quotes every String field, so a null noteImage prints as noteImage='null'. Ints and booleans
     * print bare, for example tipTime=0 and enableTip=false for a fresh Item.
     */
    @Override
    public String toString() {
        return "Item{" +
                "itemId=" + itemId +
                ", boxId=" + boxId +
                ", boxUri='" + boxUri + '\'' +
                ", name='" + name + '\'' +
                ", enableTip=" + enableTip +
                ", locale='" + locale + '\'' +
                ", timezone=" + timezone +
                ", tipTime=" + tipTime +
                ", storeTime=" + storeTime +
                ", warnTime=" + warnTime +
                ", startTime=" + startTime +
                ", expireTime=" + expireTime +
                ", noteImage='" + noteImage + '\'' +
                ", noteText='" + noteText + '\'' +
                ", tmpDays=" + tmpDays +
                ", tmpNext=" + tmpNext +
                ", tmpBoxName='" + tmpBoxName + '\'' +
                ", tmpBoxCategory='" + tmpBoxCategory + '\'' +
                ", scheme='" + scheme + '\'' +
                '}';
    }
}
