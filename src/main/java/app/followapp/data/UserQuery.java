package app.followapp.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.UserSummary;

@SuppressWarnings({"unchecked", "deprecation"})
public class UserQuery implements Callable {
    public final UserDaoImpl dao;
    public final y0.h_2 statement;

    @Override
    public Object call() {
        final List<UserSummary> _result;
        final Cursor _cursor = a1.b_2.a(dao.__db, statement, false, null);
        try {
            final int _cursorIndexOfId = a6.d_2.f(_cursor, "Id");
            final int _cursorIndexOfGuid = a6.d_2.f(_cursor, "GUID");
            final int _cursorIndexOfIsSignIn = a6.d_2.f(_cursor, "isSignIn");
            final int _cursorIndexOfFullName = a6.d_2.f(_cursor, "FullName");
            final int _cursorIndexOfGender = a6.d_2.f(_cursor, "Gender");
            final int _cursorIndexOfSection = a6.d_2.f(_cursor, "Section");
            final int _cursorIndexOfNotifyCount = a6.d_2.f(_cursor, "NotifyCount");
            _result = new ArrayList<UserSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserSummary _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                final Boolean _tmpIsSignIn;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsSignIn)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsSignIn);
                }
                _tmpIsSignIn = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                final String _tmpFullName;
                _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                final String _tmpGender;
                _tmpGender = _cursor.getString(_cursorIndexOfGender);
                final String _tmpSection;
                _tmpSection = _cursor.getString(_cursorIndexOfSection);
                final Integer _tmpNotifyCount;
                if (_cursor.isNull(_cursorIndexOfNotifyCount)) {
                    _tmpNotifyCount = null;
                } else {
                    _tmpNotifyCount = _cursor.getInt(_cursorIndexOfNotifyCount);
                }
                _item = new UserSummary(_tmpNotifyCount,_tmpId,_tmpFullName,_tmpGuid,_tmpGender,_tmpSection,_tmpIsSignIn);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
        }
        return _result;
    }

    public UserQuery(UserDaoImpl dao, y0.h_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        statement.L();
    }
}
