/*
 * Stores chat messages, returning the new row id on insert, and gives an observable list of one
 * user's messages.
 */
package app.followapp.data;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.ChatMessage;

/** Room DAO of the `ChatMsgUser` table (ChatMsgDaoImpl). */
public interface ChatMsgDao {
    long insertAndReturnId(ChatMessage message);
    LiveData<List<ChatMessage>> getAllMsgsLive(String userId);
}
