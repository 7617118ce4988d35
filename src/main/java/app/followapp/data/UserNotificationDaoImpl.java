package app.followapp.data;

import java.util.concurrent.atomic.AtomicBoolean;

import model.UserNotification;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserNotificationDaoImpl implements UserNotificationDao {
    public final y0.f_2 __db;
    public final y0.b_2<UserNotification> __insertionAdapterOfUserNotification;
    public final y0.l_2 __preparedStmtOfDeleteNotification;
    public final y0.l_2 __preparedStmtOfDeleteByUser;


    public UserNotificationDaoImpl(y0.f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserNotification = new y0.b_2<UserNotification>(__db) {
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `UserNotification` (`Id`,`UserId`,`NotificationType`) VALUES (nullif(?, 0),?,?)";
            }
            @Override
            public void e(c1.f_2 stmt, UserNotification value) {
                stmt.j.bindLong(1, value.id);
                if (value.userId == null) {
                    stmt.j.bindNull(2);
                } else {
                    stmt.j.bindString(2, value.userId);
                }
                stmt.j.bindLong(3, value.notificationType);
            }
        };
        this.__preparedStmtOfDeleteNotification = new y0.l_2(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM UserNotification WHERE NotificationType=? AND UserId=?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByUser = new y0.l_2(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM UserNotification WHERE UserId=?";
                return _query;
            }
        };
    }

    public void deleteNotification(String userId, String notificationType) {
        __db.b();
        final c1.f_2 _stmt = __preparedStmtOfDeleteNotification.a();
        _stmt.j.bindString(1, notificationType);
        if (userId == null) {
            _stmt.j.bindNull(2);
        } else {
            _stmt.j.bindString(2, userId);
        }
        __db.c();
        try {
            _stmt.b();
            __db.j();
        } catch (Throwable e) {
            __db.f();
            __preparedStmtOfDeleteNotification.d(_stmt);
            throw e;
        }
        __db.f();
        if (_stmt == __preparedStmtOfDeleteNotification.c) {
            __preparedStmtOfDeleteNotification.a.set(false);
        }
    }

    public void deleteByUser(String userId) {
        __db.b();
        final c1.f_2 _stmt = __preparedStmtOfDeleteByUser.a();
        if (userId == null) {
            _stmt.j.bindNull(1);
        } else {
            _stmt.j.bindString(1, userId);
        }
        __db.c();
        try {
            _stmt.b();
            __db.j();
        } catch (Throwable e) {
            __db.f();
            __preparedStmtOfDeleteByUser.d(_stmt);
            throw e;
        }
        __db.f();
        if (_stmt == __preparedStmtOfDeleteByUser.c) {
            __preparedStmtOfDeleteByUser.a.set(false);
        }
    }
}
