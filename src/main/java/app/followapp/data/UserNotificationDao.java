/*
 * Adds and deletes one child's unread notifications, either by type or all at once by user id.
 */
package app.followapp.data;

import model.UserNotification;

/** Room DAO of the `UserNotification` table (UserNotificationDaoImpl). */
public interface UserNotificationDao {
    void insertNotification(UserNotification notification);
    void deleteNotification(String userId, String notificationType);
    void deleteByUser(String userId);
}
