/*
 * Maps the rows of a caller-supplied statement to UserSummary objects, each holding a user's
 * columns plus a NotifyCount. It is a Callable, so it can be handed to Room's LiveData creation
 * the same way ChatMsgQuery is. Each call opens and closes a fresh cursor, while the bound
 * statement stays with this object until it is finalized.
 */
package app.followapp.data;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.UserSummary;

@SuppressWarnings({"unchecked", "deprecation"})
public class UserQuery implements Callable {
    public final UserDaoImpl dao;
    public final RoomSQLiteQuery statement;

    @Override
    public Object call() {
        final List<UserSummary> _result;
        // The statement must yield Id, GUID, isSignIn, FullName, Gender, Section and NotifyCount
        // columns, in any order; if one is missing, getColumnIndexOrThrow throws before any row is
        // read.
        final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
            final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "FullName");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Gender");
            final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "Section");
            final int _cursorIndexOfNotifyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NotifyCount");
            // The list is presized to the row count; no rows give an empty list, never null.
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
                // isSignIn follows the same rule as in UserDaoImpl: 0 is false, any other number
                // is true, and NULL stays null.
                _tmpIsSignIn = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                final String _tmpFullName;
                _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                final String _tmpGender;
                _tmpGender = _cursor.getString(_cursorIndexOfGender);
                final String _tmpSection;
                _tmpSection = _cursor.getString(_cursorIndexOfSection);
                final Integer _tmpNotifyCount;
                // A NULL NotifyCount stays null rather than becoming 0.
                if (_cursor.isNull(_cursorIndexOfNotifyCount)) {
                    _tmpNotifyCount = null;
                } else {
                    _tmpNotifyCount = _cursor.getInt(_cursorIndexOfNotifyCount);
                }
                // UserSummary takes NotifyCount first, then the user fields in a different order
                // from the one in which the cursor columns were read.
                _item = new UserSummary(_tmpNotifyCount,_tmpId,_tmpFullName,_tmpGuid,_tmpGender,_tmpSection,_tmpIsSignIn);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
        }
        return _result;
    }

    public UserQuery(UserDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    // Returns the statement to Room's pool only at finalization, so it stays usable for every
    // earlier call.
    @Override
    public void finalize() {
        statement.release();
    }
}
