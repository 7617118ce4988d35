/*
 * Keeps the signed-in child's guid, name and gender in the private FollowAppSession preferences
 * and reads them back with defaults.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

import model.User;

/** The signed-in child and the app's settings, kept in SharedPreferences. */
public class SessionManager {
    public final Context context;
    public final SharedPreferences prefs;

    public SessionManager(Context context) {
        // Keeping the application context avoids holding an activity past its life.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("FollowAppSession", Context.MODE_PRIVATE);
    }

    public static SessionManager getInstance(Context context) {
        // Each call builds a new manager; all of them read the same preferences file, so their
        // values agree.
        return new SessionManager(context);
    }

    public void setUser(User user) {
        prefs.edit().putString("guid", user.guid).putString("name", user.fullName).putString("gender", user.gender).apply();
    }

    public String getGuid() {
        // Empty string when no child was ever stored.
        return prefs.getString("guid", "");
    }

    public String getUserId() {
        return getGuid();
    }

    public String getFullName() {
        return prefs.getString("name", "");
    }

    public String getLanguage() {
        return prefs.getString("lang", "en");
    }
}
