/*
 * Persists app users in the User table through Room and tracks which user is signed in through the
 * isSignIn column, stored as 1, 0 or NULL. Inserts go through one adapter. The delete and the two
 * sign-in updates reuse shared prepared statements, each acquired, bound, run inside a transaction
 * and released again. Switching users needs clearSignIn before setSignedIn, because setSignedIn
 * only raises the flag and getSignedInUser reads just the first flagged row.
 */
package app.followapp.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import model.User;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    // Each shared statement hands out one compiled statement that must be released after every use
    // so that later calls can acquire it again.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByGuid;
    public final SharedSQLiteStatement __preparedStmtOfClearSignIn;
    public final SharedSQLiteStatement __preparedStmtOfSetSignIn;

    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds User fields in column order, with null object fields bound as SQL NULL; INSERT OR
        // REPLACE means a conflicting row is replaced rather than rejected.
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `User` (`Id`,`FullName`,`GUID`,`Gender`,`Section`,`isSignIn`) VALUES (?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.fullName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.fullName);
                }
                if (value.guid == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.guid);
                }
                if (value.gender == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.gender);
                }
                if (value.section == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.section);
                }
                // The nullable Boolean becomes 1, 0 or NULL, so a user whose isSignIn is true is
                // stored as 1 and matches the isSignIn = 1 queries.
                final Boolean _isSignIn = value.isSignIn;
                final Integer _tmp;
                if (_isSignIn == null) {
                    _tmp = null;
                } else {
                    _tmp = _isSignIn.booleanValue() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteByGuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM User WHERE GUID =?";
                return _query;
            }
        };
        this.__preparedStmtOfClearSignIn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE User SET isSignIn=0";
                return _query;
            }
        };
        this.__preparedStmtOfSetSignIn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE User SET isSignIn =1 WHERE GUID=?";
                return _query;
            }
        };
    }

    // Writes all users in one transaction and returns their row ids in argument order; if any
    // insert throws, none of the rows is kept. Passing zero users gives an empty array.
    public long[] insertAll(User... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result =  __insertionAdapterOfUser.insertAndReturnIdsArray(users);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    public void deleteByGuid(String guid) {
        __db.assertNotSuspendingTransaction();
        // Binding happens before the transaction starts. A null guid binds NULL, and GUID = NULL
        // matches no row, so nothing is deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGuid.acquire();
        if (guid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, guid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteByGuid.release(_stmt);
            throw e;
        }
        // On the success path this commits, then returns the statement to its shared slot.
        __db.endTransaction();
        __preparedStmtOfDeleteByGuid.release(_stmt);
    }

    // Sets isSignIn to 0 on every row, including rows where it was NULL, so afterwards
    // countSignedIn returns 0.
    public void clearSignIn() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSignIn.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfClearSignIn.release(_stmt);
            throw e;
        }
        __db.endTransaction();
        __preparedStmtOfClearSignIn.release(_stmt);
    }

    // Marks every row with this GUID as signed in without touching other rows; with a null guid no
    // row matches and nothing changes.
    public void setSignedIn(String guid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSignIn.acquire();
        if (guid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, guid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfSetSignIn.release(_stmt);
            throw e;
        }
        __db.endTransaction();
        __preparedStmtOfSetSignIn.release(_stmt);
    }

    // COUNT(*) always yields one row, so the 0 fallback only covers an empty cursor. The pooled
    // query is released together with the cursor.
    public int countSignedIn() {
        final String _sql = "SELECT COUNT(*) AS CNT FROM User WHERE isSignIn = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first row flagged as signed in, or null when none is. With several flagged rows
    // the query has no ORDER BY, so which row comes back is not fixed.
    public User getSignedInUser() {
        final String _sql = "SELECT * FROM User WHERE isSignIn = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "FullName");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "Section");
            final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
            final User _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpFullName;
                _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                final String _tmpGender;
                _tmpGender = _cursor.getString(_cursorIndexOfGender);
                final String _tmpSection;
                _tmpSection = _cursor.getString(_cursorIndexOfSection);
                final Boolean _tmpIsSignIn;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsSignIn)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsSignIn);
                }
                // A stored 0 reads as false, any other number reads as true, and NULL stays null.
                _tmpIsSignIn = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                _result = new User(_tmpId,_tmpFullName,_tmpGuid,_tmpGender,_tmpSection,_tmpIsSignIn);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object goes back to Room's pool on every path, including when a column
            // lookup throws.
            _statement.release();
        }
    }
}
