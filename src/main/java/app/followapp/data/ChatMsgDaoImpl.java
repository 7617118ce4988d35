/*
 * Stores chat messages in the ChatMsgUser table and exposes them per user as LiveData through
 * Room. Each insert writes one message inside its own transaction. Reads hand a bound query to
 * ChatMsgQuery, which the invalidation tracker re-runs whenever ChatMsgUser changes.
 */
package app.followapp.data;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import model.ChatMessage;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMsgDaoImpl implements ChatMsgDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

    public ChatMsgDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds each ChatMessage field to one placeholder in column order; any boxed or object
        // field that is null is bound as SQL NULL instead of being unboxed.
        this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a key is replaced rather than failing
                // the insert.
                return "INSERT OR REPLACE INTO `ChatMsgUser` (`Id`,`MsgText`,`MsgDate`,`User`,`UserId`) VALUES (?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                if (value.msgText == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.msgText);
                }
                // Dates are stored as epoch milliseconds, so a message dated one second after the
                // epoch is stored as 1000; ChatMsgQuery reads this number back.
                final Date _msgDate = value.msgDate;
                final Long _tmp;
                if (_msgDate == null) {
                    _tmp = null;
                } else {
                    _tmp = _msgDate.getTime();
                }
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                if (value.user == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.user);
                }
                if (value.userId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.userId);
                }
            }
        };
        new AtomicBoolean(false);
    }


    // Returns the SQLite row id of the written row. The transaction is marked successful only
    // after the insert returns, so an exception skips setTransactionSuccessful and endTransaction
    // rolls the write back.
    public long insertAndReturnId(ChatMessage message) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        long _result;
        try {
            final EntityInsertionAdapter<ChatMessage> _adapter = __insertionAdapterOfChatMessage;
            // acquires, binds, inserts and releases the shared statement
            _result = _adapter.insertAndReturnId(message);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _result;
    }

    public LiveData<List<ChatMessage>> getAllMsgsLive(String userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChatMsgUser WHERE UserId=?", 1);
        // A null userId binds NULL, and UserId=NULL is never true in SQL, so the LiveData then
        // always delivers an empty list.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // Ownership of the acquired statement passes to ChatMsgQuery, which keeps it bound across
        // re-runs and releases it only when finalized.
        return __db.getInvalidationTracker().createLiveData(new String[]{"ChatMsgUser"}, false, new ChatMsgQuery(this, _statement));
    }
}
