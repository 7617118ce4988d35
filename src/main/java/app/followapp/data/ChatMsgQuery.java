/*
 * Reads every ChatMsgUser row matched by the bound statement into ChatMessage objects, and the
 * LiveData from ChatMsgDaoImpl calls it again after each table change. The same statement serves
 * every call and is released only when this object is finalized. Each call opens and closes its
 * own cursor.
 */
package app.followapp.data;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import model.ChatMessage;
import app.util.CommonUtils;

@SuppressWarnings({"unchecked", "deprecation"})
public class ChatMsgQuery implements Callable {
    public final ChatMsgDaoImpl dao;
    public final RoomSQLiteQuery statement;

    // Returns a List of ChatMessage typed as Object, in cursor order; a query with no rows gives
    // an empty list, never null.
    @Override
    public Object call() {
        final List<ChatMessage> _result;
        Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            // Column positions are resolved once per call; a missing column throws before any row
            // is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfMsgText = CursorUtil.getColumnIndexOrThrow(_cursor, "MsgText");
            final int _cursorIndexOfMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "MsgDate");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "User");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
            _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                final String _tmpMsgText;
                _tmpMsgText = _cursor.getString(_cursorIndexOfMsgText);
                Date _tmpMsgDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfMsgDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfMsgDate);
                }
                // The stored milliseconds are formatted with CommonUtils.timestampFormat and
                // parsed back with CommonUtils.parseTimestamp. A NULL column or a ParseException
                // both leave the date null rather than failing the row.
                if (_tmp != null) {
                    try {
                        _tmpMsgDate = CommonUtils.parseTimestamp(CommonUtils.timestampFormat().format(_tmp));
                    } catch (ParseException _tmp_exception) {
                        _tmpMsgDate = null;
                    }
                } else {
                    _tmpMsgDate = null;
                }
                final Integer _tmpUser;
                if (_cursor.isNull(_cursorIndexOfUser)) {
                    _tmpUser = null;
                } else {
                    _tmpUser = _cursor.getInt(_cursorIndexOfUser);
                }
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item = new ChatMessage(_tmpMsgText, _tmpMsgDate, _tmpUser.intValue(), _tmpUserId);
                // The id is not a constructor argument, so it is assigned after construction; a
                // NULL Id column leaves id null.
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _item.id = _tmpId;
                _result.add(_item);
            }
        } finally {
            // Only the cursor is closed here; the statement stays bound for later calls.
            _cursor.close();
        }
        return _result;
    }

    public ChatMsgQuery(ChatMsgDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        statement.release();
    }
}
