/*
 * Chat message holder that is Serializable so it can go into an Intent extra; id stays null until
 * assigned, as the constructor never sets it.
 */
package model;

import java.io.Serializable;
import java.util.Date;

/** A chat message: Room table `ChatMsgUser`; travels in an Intent extra. */
public class ChatMessage implements Serializable {
    public Integer id;
    public String msgText;
    public Date msgDate;
    public Integer user;
    public String userId;

    public ChatMessage(String msgText, Date msgDate, int user, String userId) {
        this.msgText = msgText;
        this.msgDate = msgDate;
        this.user = user;
        this.userId = userId;
    }
}
