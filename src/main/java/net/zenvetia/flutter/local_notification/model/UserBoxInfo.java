/*
 * Plain holder for a user id, a category, a service life and a box count, with getters, setters
 * and a debug toString. Unlike Task it does not implement Serializable, so it cannot go anywhere
 * Java serialization is required.
 */
package net.zenvetia.flutter.local_notification.model;

public class UserBoxInfo {


   int userId;
   String category;
    int serviceLife;
    int boxCount;

    public int getBoxCount() {
        return boxCount;
    }

    public String getCategory() {
        return category;
    }

    public int getServiceLife() {
        return serviceLife;
    }

    public int getUserId() {
        return userId;
    }

    public void setBoxCount(int boxCount) {
        this.boxCount = boxCount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setServiceLife(int serviceLife) {
        this.serviceLife = serviceLife;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * A null category prints as category='null'.
     */
    @Override
    public String toString() {
        return "UserBoxInfo{" +
                "userId=" + userId +
                ", category='" + category + '\'' +
                ", serviceLife=" + serviceLife +
                ", boxCount=" + boxCount +
                '}';
    }
}
