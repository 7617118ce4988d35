/*
 * Records per-user notification markers in the UserNotification table and removes them either by
 * type or for a user as a whole. Inserts go through an adapter inside a transaction. Each delete
 * acquires a shared statement, binds it, runs it in a transaction and releases it on both the
 * success and failure paths.
 */
package app.followapp.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

import model.UserNotification;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserNotificationDaoImpl implements UserNotificationDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<UserNotification> __insertionAdapterOfUserNotification;
    public final SharedSQLiteStatement __preparedStmtOfDeleteNotification;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUser;


    public UserNotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserNotification = new EntityInsertionAdapter<UserNotification>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is
                // inserted without an explicit key. OR ABORT makes a constraint conflict throw
                // instead of replacing a row.
                return "INSERT OR ABORT INTO `UserNotification` (`Id`,`UserId`,`NotificationType`) VALUES (nullif(?, 0),?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, UserNotification value) {
                // id and notificationType are bound as plain longs with no null branch, while
                // userId may be bound as NULL.
                stmt.bindLong(1, value.id);
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userId);
                }
                stmt.bindLong(3, value.notificationType);
            }
        };
        this.__preparedStmtOfDeleteNotification = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM UserNotification WHERE NotificationType=? AND UserId=?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM UserNotification WHERE UserId=?";
                return _query;
            }
        };
    }

    // An aborted insert throws before setTransactionSuccessful, so endTransaction rolls it back
    // and the exception reaches the caller.
    public void insertNotification(UserNotification notification) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserNotification.insert(notification);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void deleteNotification(String userId, String notificationType) {
        __db.assertNotSuspendingTransaction();
        // Deletes only rows that match both type and user; a null userId binds NULL and matches no
        // row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotification.acquire();
        _stmt.bindString(1, notificationType);
        if (userId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, userId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteNotification.release(_stmt);
            throw e;
        }
        __db.endTransaction();
        __preparedStmtOfDeleteNotification.release(_stmt);
    }

    // Removes every notification for one user, whatever its type; a null userId deletes nothing.
    public void deleteByUser(String userId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
        if (userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, userId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteByUser.release(_stmt);
            throw e;
        }
        __db.endTransaction();
        __preparedStmtOfDeleteByUser.release(_stmt);
    }
}
