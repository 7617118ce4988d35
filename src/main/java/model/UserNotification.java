/*
 * Holds one notification row: its id, the owning child's user id, and an integer type.
 */
package model;

/** An unread notification of one child: Room table `UserNotification`. */
public class UserNotification {
    public int id;
    public String userId;
    public int notificationType;

    public UserNotification(int id, String userId, int notificationType) {
        this.id = id;
        this.userId = userId;
        this.notificationType = notificationType;
    }
}
