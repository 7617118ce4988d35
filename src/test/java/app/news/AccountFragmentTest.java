/*
 * Robolectric tests of the accounts screen: signing in a second child from the form starts a new
 * StartActivity for that child, the accounts list then shows both children with the first one's
 * unread count, and tapping the first child's card switches the session back. A wrong password
 * leaves the session and screen unchanged.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.adapter.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.followapp.data.UserNotificationDaoImpl;
import model.UserNotification;
import session.SessionManager;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
    /**
     * Expected guids of the two test children, compared with the guid the session stores.
     */
    static final String OMAR = "5f1c2a9e-0001-4a7b-9c3d-000000000101", LINA = "5f1c2a9e-0002-4a7b-9c3d-000000000202";

    private static AccountFragment openAccounts(StartActivity activity) {
        // Opens the accounts fragment through the action_account menu item, then idles the main
        // looper so the fragment transaction runs before container_body is looked up.
        shadowOf(activity).clickMenuItem(R.id.action_account);
        shadowOf(Looper.getMainLooper()).idle();
        return (AccountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    @Test
    public void addASecondChildThenSwitchToTheFirst() throws Exception {
        StartActivity omars = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        UserNotificationDaoImpl dao = (UserNotificationDaoImpl) AppDatabase.provider.getDatabase(omars).notificationDao();
        // Clearing the first child's notifications first makes the count exact: the one inserted
        // row must show as one new notification.
        dao.deleteByUser(OMAR);
        dao.insertNotification(new UserNotification(0, OMAR, 6));
        AccountFragment form = openAccounts(omars);
        form.usernameField.setText("lina");
        form.passwordField.setText("lina456");
        form.signInButton.performClick();
        // The login answers asynchronously, so the test waits until a started activity is queued.
        assertTrue(Host.await(() -> shadowOf(omars).peekNextStartedActivity() != null));
        // The queued intent is built into a real StartActivity to check that the second child
        // became the session's child.
        StartActivity linas = Robolectric.buildActivity(StartActivity.class, shadowOf(omars).getNextStartedActivity()).setup().get();
        assertEquals(LINA, linas.session.getGuid());

        RecyclerView list = openAccounts(linas).recyclerView;
        assertTrue(Host.await(() -> Host.texts(list).contains("Lina Haddad") && Host.texts(list).contains("Omar Haddad")));
        View omarCard = null;
        // Cards are found by their text because the list order is not asserted.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains("Omar Haddad")) {
                omarCard = list.getChildAt(i);
            }
        }
        assertTrue(Host.texts(omarCard).contains("1 new notifications"));
        omarCard.performClick();
        // Tapping a card stores that child in the session before StartActivity is started again.
        assertEquals(OMAR, SessionManager.getInstance(linas).getGuid());
        assertEquals(StartActivity.class.getName(), shadowOf(linas).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordKeepsTheAccounts() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        AccountFragment form = openAccounts(activity);
        form.usernameField.setText("lina");
        form.passwordField.setText("wrong");
        form.signInButton.performClick();
        // The err_name_pass toast is awaited; no activity started and the first child's guid kept
        // then show the failed login changed nothing.
        assertTrue(Host.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals(activity.getString(R.string.err_name_pass), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(OMAR, activity.session.getGuid());
    }
}
