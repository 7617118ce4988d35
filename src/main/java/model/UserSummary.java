/*
 * Extends User with notifyCount; the constructor passes the six User values up and keeps the
 * count, which may be null.
 */
package model;

/** A User with the count of its unread notifications (the accounts list). */
public class UserSummary extends User {
    public Integer notifyCount;

    public UserSummary(Integer notifyCount, Integer id, String fullName, String guid, String gender, String section, Boolean isSignIn) {
        super(id, fullName, guid, gender, section, isSignIn);
        this.notifyCount = notifyCount;
    }
}
