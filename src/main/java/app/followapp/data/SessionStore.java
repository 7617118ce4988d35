/*
 * Adds nothing to SessionManager; it reads the same preferences through the inherited constructor.
 */
package app.followapp.data;

import android.content.Context;

import session.SessionManager;

/** The splash screen's name for the session. */
public class SessionStore extends SessionManager {
    public SessionStore(Context context) {
        super(context);
    }
}
