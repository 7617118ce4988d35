/*
 * Exercises the main screen after a signed-in start. Drawer items swap the fragment in
 * container_body and retitle the action bar, and unread notification rows become counts in drawer
 * titles. A notification intent switches the session to its child and opens the matching section
 * and tab. Sign-out clears the account and its rows, and a push token is registered on the server
 * for the child. The helpers share one pattern: drain the main looper, then read what the activity
 * shows.
 */
package com.lanmedex.followapp_core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Tasks;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.followapp.answer.StartCallback;
import app.followapp.data.UserDaoImpl;
import app.followapp.data.UserNotificationDaoImpl;
import app.news.AdviceFragment;
import app.news.AttendeeFragment;
import model.UserNotification;
import session.SessionManager;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * GUIDs of the two test accounts, as held in the session and as UserId on notification rows.
     */
    static final String OMAR = "5f1c2a9e-0001-4a7b-9c3d-000000000101", LINA = "5f1c2a9e-0002-4a7b-9c3d-000000000202";

    /**
     * Idles the main looper first, so pending fragment transactions are committed before the
     * container is read.
     */
    static Fragment shown(StartActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    static UserNotificationDaoImpl notifications() {
        return (UserNotificationDaoImpl) AppDatabase.provider.getDatabase(Host.app()).notificationDao();
    }

    static StartActivity start(Intent intent) {
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /**
     * Needs the shown fragment's view to contain R.id.viewPager, and returns that pager's current
     * page.
     */
    private static int tab(StartActivity activity) {
        return ((ViewPager) shown(activity).requireView().findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void drawerItemsOpenTheirSections() throws Exception {
        Host.app();
        StartActivity activity = start(Host.signIn("omar", "omar123"));
        Menu menu = activity.navigationView.getMenu();
        menu.performIdentifierAction(R.id.nav_family, 0);
        assertTrue(shown(activity) instanceof AdviceFragment);
        assertEquals(activity.getString(R.string.nav_item_family), activity.getSupportActionBar().getTitle());
        menu.performIdentifierAction(R.id.nav_attendee, 0);
        assertTrue(shown(activity) instanceof AttendeeFragment);
        assertEquals(activity.getString(R.string.nav_item_attendee), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void drawerShowsUnreadCounts() throws Exception {
        Intent intent = Host.signIn("omar", "omar123");
        // Rows from earlier tests can survive in the database, so this account's notifications are
        // wiped before the three are inserted.
        notifications().deleteByUser(OMAR);
        for (int type : new int[]{2, 3, 6}) {
            notifications().insertNotification(new UserNotification(0, OMAR, type));
        }
        Menu menu = start(intent).navigationView.getMenu();
        // Types 2 and 3 both count toward attendance, giving 2, and type 6 gives the notes count
        // of 1. Tests have no rows, so their title carries no count.
        assertEquals("Attendance ( 2 )", menu.findItem(R.id.nav_attendee).getTitle().toString());
        assertEquals("Notes ( 1 )", menu.findItem(R.id.nav_note).getTitle().toString());
        assertEquals("Tests", menu.findItem(R.id.nav_quiz).getTitle().toString());
    }

    @Test
    public void notificationOpensItsChildAndSection() throws Exception {
        // Signing in the second account first makes it a local user before its notification row is
        // added and before the intent names it.
        Host.signIn("lina", "lina456");
        notifications().insertNotification(new UserNotification(0, LINA, 2));
        // The intent is signed in as the first account but carries notification type 2 and the
        // second account's id, as a tapped notification does.
        StartActivity activity = start(new Intent(Host.signIn("omar", "omar123")).putExtra("TOKEN_NUM", 2).putExtra("ACCOUNT_ID", LINA));
        assertEquals(LINA, activity.session.getGuid());
        assertTrue(shown(activity) instanceof AttendeeFragment);
        assertEquals(1, tab(activity)); // type 2: the late tab
        // The opened section shows no count, although a type-2 row was stored for this account.
        assertEquals("Attendance", activity.navigationView.getMenu().findItem(R.id.nav_attendee).getTitle().toString());
        // the drawer opens the section on its first tab again
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_attendee, 0);
        assertEquals(0, tab(activity));
    }

    @Test
    public void signOutUnregistersAndForgetsTheChild() throws Exception {
        StartActivity activity = start(Host.signIn("omar", "omar123"));
        notifications().insertNotification(new UserNotification(0, OMAR, 6));
        shadowOf(activity).clickMenuItem(R.id.action_signup);
        assertTrue(Host.await(() -> shadowOf(Host.app()).peekNextStartedActivity() != null));
        assertEquals(SignInActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
        // The test server records "0" as the registration id once the child is unregistered.
        assertEquals("0", Host.SERVER.regId(OMAR));
        UserDaoImpl users = (UserDaoImpl) AppDatabase.provider.getDatabase(activity).userDao();
        assertEquals(0, users.countSignedIn());
        assertEquals("", SessionManager.getInstance(activity).getGuid());
        assertEquals(0, notifications().__db.query("SELECT * FROM UserNotification WHERE UserId=?", new Object[]{OMAR}).getCount());
    }

    @Test
    public void tokenIsRegisteredForTheChild() throws Exception {
        StartActivity activity = start(Host.signIn("omar", "omar123"));
        // Hands the callback an already completed token task, so registration runs without a real
        // token fetch.
        new StartCallback(activity, 2).onComplete(Tasks.forResult("token-omar"));
        assertTrue(Host.await(() -> "token-omar".equals(Host.SERVER.regId(OMAR))));
    }
}
