/*
 * Persists child accounts and tracks which one is marked signed in, by guid.
 */
package app.followapp.data;

import model.User;

/** Room DAO of the `User` table (UserDaoImpl). */
public interface UserDao {
    long[] insertAll(User... users);
    void deleteByGuid(String guid);
    void clearSignIn();
    void setSignedIn(String guid);
    int countSignedIn();
    User getSignedInUser();
}
