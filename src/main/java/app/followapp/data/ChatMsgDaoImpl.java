package app.followapp.data;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import model.ChatMessage;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMsgDaoImpl implements ChatMsgDao {
    public final y0.f_2 __db;
    public final y0.b_2<ChatMessage> __insertionAdapterOfChatMessage;

    public ChatMsgDaoImpl(y0.f_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfChatMessage = new y0.b_2<ChatMessage>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `ChatMsgUser` (`Id`,`MsgText`,`MsgDate`,`User`,`UserId`) VALUES (?,?,?,?,?)";
            }
            @Override
            public void e(c1.f_2 stmt, ChatMessage value) {
                if (value.id == null) {
                    stmt.j.bindNull(1);
                } else {
                    stmt.j.bindLong(1, value.id);
                }
                if (value.msgText == null) {
                    stmt.j.bindNull(2);
                } else {
                    stmt.j.bindString(2, value.msgText);
                }
                final Date _msgDate = value.msgDate;
                final Long _tmp;
                if (_msgDate == null) {
                    _tmp = null;
                } else {
                    _tmp = _msgDate.getTime();
                }
                if (_tmp == null) {
                    stmt.j.bindNull(3);
                } else {
                    stmt.j.bindLong(3, _tmp);
                }
                if (value.user == null) {
                    stmt.j.bindNull(4);
                } else {
                    stmt.j.bindLong(4, value.user);
                }
                if (value.userId == null) {
                    stmt.j.bindNull(5);
                } else {
                    stmt.j.bindString(5, value.userId);
                }
            }
        };
        new AtomicBoolean(false);
    }


    public long insertAndReturnId(ChatMessage message) {
        __db.b();
        __db.c();
        long _result;
        try {
            final y0.b_2<ChatMessage> _adapter = __insertionAdapterOfChatMessage;
            final c1.f_2 _stmt = _adapter.a();
            try {
                _adapter.e(_stmt, message);
                _result = _stmt.k.executeInsert();
            } catch (Throwable e) {
                _adapter.d(_stmt);
                throw e;
            }
            // release the shared statement
            if (_stmt == _adapter.c) {
                _adapter.a.set(false);
            }
            __db.j();
        } finally {
            __db.f();
        }
        return _result;
    }
}
