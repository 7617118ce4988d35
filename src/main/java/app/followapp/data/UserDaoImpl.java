package app.followapp.data;

import android.database.Cursor;

import model.User;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
    public final y0.f_2 __db;
    public final y0.b_2<User> __insertionAdapterOfUser;
    public final y0.l_2 __preparedStmtOfDeleteByGuid;
    public final y0.l_2 __preparedStmtOfClearSignIn;
    public final y0.l_2 __preparedStmtOfSetSignIn;

    public UserDaoImpl(y0.f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new y0.b_2<User>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `User` (`Id`,`FullName`,`GUID`,`Gender`,`Section`,`isSignIn`) VALUES (?,?,?,?,?,?)";
            }
            @Override
            public void e(c1.f_2 stmt, User value) {
                if (value.id == null) {
                    stmt.j.bindNull(1);
                } else {
                    stmt.j.bindLong(1, value.id);
                }
                if (value.fullName == null) {
                    stmt.j.bindNull(2);
                } else {
                    stmt.j.bindString(2, value.fullName);
                }
                if (value.guid == null) {
                    stmt.j.bindNull(3);
                } else {
                    stmt.j.bindString(3, value.guid);
                }
                if (value.gender == null) {
                    stmt.j.bindNull(4);
                } else {
                    stmt.j.bindString(4, value.gender);
                }
                if (value.section == null) {
                    stmt.j.bindNull(5);
                } else {
                    stmt.j.bindString(5, value.section);
                }
                final Boolean _isSignIn = value.isSignIn;
                final Integer _tmp;
                if (_isSignIn == null) {
                    _tmp = null;
                } else {
                    _tmp = _isSignIn.booleanValue() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.j.bindNull(6);
                } else {
                    stmt.j.bindLong(6, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteByGuid = new y0.l_2(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM User WHERE GUID =?";
                return _query;
            }
        };
        this.__preparedStmtOfClearSignIn = new y0.l_2(__db) {
            @Override
            public String c() {
                final String _query = "UPDATE User SET isSignIn=0";
                return _query;
            }
        };
        this.__preparedStmtOfSetSignIn = new y0.l_2(__db) {
            @Override
            public String c() {
                final String _query = "UPDATE User SET isSignIn =1 WHERE GUID=?";
                return _query;
            }
        };
    }

    public long[] insertAll(User... users) {
        __db.b();
        __db.c();
        try {
            long[] _result =  __insertionAdapterOfUser.f(users);
            __db.j();
            return _result;
        } finally {
            __db.f();
        }
    }

    public void deleteByGuid(String guid) {
        __db.b();
        final c1.f_2 _stmt = __preparedStmtOfDeleteByGuid.a();
        if (guid == null) {
            _stmt.j.bindNull(1);
        } else {
            _stmt.j.bindString(1, guid);
        }
        __db.c();
        try {
            _stmt.b();
            __db.j();
        } catch (Throwable e) {
            __db.f();
            __preparedStmtOfDeleteByGuid.d(_stmt);
            throw e;
        }
        __db.f();
        if (_stmt == __preparedStmtOfDeleteByGuid.c) {
            __preparedStmtOfDeleteByGuid.a.set(false);
        }
    }

    public void clearSignIn() {
        __db.b();
        final c1.f_2 _stmt = __preparedStmtOfClearSignIn.a();
        __db.c();
        try {
            _stmt.b();
            __db.j();
        } catch (Throwable e) {
            __db.f();
            __preparedStmtOfClearSignIn.d(_stmt);
            throw e;
        }
        __db.f();
        if (_stmt == __preparedStmtOfClearSignIn.c) {
            __preparedStmtOfClearSignIn.a.set(false);
        }
    }

    public void setSignedIn(String guid) {
        __db.b();
        final c1.f_2 _stmt = __preparedStmtOfSetSignIn.a();
        if (guid == null) {
            _stmt.j.bindNull(1);
        } else {
            _stmt.j.bindString(1, guid);
        }
        __db.c();
        try {
            _stmt.b();
            __db.j();
        } catch (Throwable e) {
            __db.f();
            __preparedStmtOfSetSignIn.d(_stmt);
            throw e;
        }
        __db.f();
        if (_stmt == __preparedStmtOfSetSignIn.c) {
            __preparedStmtOfSetSignIn.a.set(false);
        }
    }

    public int countSignedIn() {
        final String _sql = "SELECT COUNT(*) AS CNT FROM User WHERE isSignIn = 1";
        final y0.h_2 _statement = y0.h_2.b(_sql, 0);
        __db.b();
        final Cursor _cursor = a1.b_2.a(__db, _statement, false, null);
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
            _statement.L();
        }
    }

    public User getSignedInUser() {
        final String _sql = "SELECT * FROM User WHERE isSignIn = 1";
        final y0.h_2 _statement = y0.h_2.b(_sql, 0);
        __db.b();
        final Cursor _cursor = a1.b_2.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = a6.d_2.f(_cursor, "Id");
            final int _cursorIndexOfFullName = a6.d_2.f(_cursor, "FullName");
            final int _cursorIndexOfGuid = a6.d_2.f(_cursor, "GUID");
            final int _cursorIndexOfGender = a6.d_2.f(_cursor, "Gender");
            final int _cursorIndexOfSection = a6.d_2.f(_cursor, "Section");
            final int _cursorIndexOfIsSignIn = a6.d_2.f(_cursor, "isSignIn");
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
                _tmpIsSignIn = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                _result = new User(_tmpId,_tmpFullName,_tmpGuid,_tmpGender,_tmpSection,_tmpIsSignIn);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.L();
        }
    }
}
