/*
 * Drives the sign-in form: each test types a user name and password, presses the sign-in button
 * and checks the outcome against the test server and the local database. A correct pair stores the
 * child's GUID in the session, marks the user signed in and hands off to the main screen, whose
 * drawer header shows the name. A wrong password shows an error and stores nothing. An empty field
 * shows a prompt and never reaches Login.php.
 */
package com.lanmedex.followapp_core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.navigation.NavigationView;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import session.SessionManager;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    /**
     * Clears any signed-in user first, because a sign-in screen that finds one passes straight on
     * to the main screen (WelcomeActivityTest checks this), and the form would then never be used.
     */
    private SignInActivity typeAndPress(String user, String pass) {
        AppDatabase.provider.getDatabase(Host.app()).userDao().clearSignIn();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, new Intent(Host.app(), SignInActivity.class)).setup().get();
        activity.username.setText(user);
        activity.password.setText(pass);
        activity.findViewById(R.id.sign_in_button).performClick();
        return activity;
    }

    private boolean shows(SignInActivity activity, int text) {
        return Host.texts(activity.getWindow().getDecorView()).contains(activity.getString(text));
    }

    @Test
    public void signInStoresChildAndOpensMainScreenWithName() throws Exception {
        SignInActivity activity = typeAndPress("omar", "omar123");
        assertTrue(Host.await(activity::isFinishing));

        assertEquals("5f1c2a9e-0001-4a7b-9c3d-000000000101", SessionManager.getInstance(activity).getGuid());
        assertEquals("Omar Haddad", AppDatabase.provider.getDatabase(activity).userDao().getSignedInUser().fullName);
        // Replays the intent the sign-in screen started into a new StartActivity, so that its
        // drawer header can be read.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        NavigationView nav = start.findViewById(R.id.nav_view);
        assertTrue(Host.texts(nav.getHeaderView(0)).contains(start.getString(R.string.file_name) + " Omar Haddad"));
    }

    @Test
    public void wrongPasswordShowsErrorAndStays() throws Exception {
        SignInActivity activity = typeAndPress("omar", "wrong");
        assertTrue(Host.await(() -> shows(activity, R.string.err_name_pass)));
        assertFalse(activity.isFinishing());
        assertEquals(0, AppDatabase.provider.getDatabase(activity).userDao().countSignedIn());
    }

    @Test
    public void emptyFieldShowsFillDataAndSendsNothing() throws Exception {
        // Counts the Login.php requests already recorded, so the check below compares against this
        // test's own baseline.
        int sent = Host.SERVER.requests("Login.php").size();
        SignInActivity activity = typeAndPress("omar", "");
        // Nothing becomes true here that could be awaited, so a fixed pause and a main-looper
        // drain give any stray request time to arrive before the count is compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(activity, R.string.fill_data));
        assertEquals(sent, Host.SERVER.requests("Login.php").size());
    }
}
