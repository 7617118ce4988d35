/*
 * Robolectric test that starting with TOKEN_NUM 2 for a child opens the attendance screen on its
 * second tab, with absence and late rows both shown, each row reported seen with its IntentID,
 * both tables cached, and both tabs filled again after going home and back.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.student.AbsenceFragment;
import app.student.LateFragment;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class AttendeeFragmentTest {
    static final String OMAR = "5f1c2a9e-0001-4a7b-9c3d-000000000101";

    /**
     * True once the host recorded a Seen.php request for the first child with the given IntentID
     * and RID.
     */
    static boolean seen(String intentId, String rid) {
        return Host.sent("Seen.php", "UID", OMAR, "IntentID", intentId, "RID", rid);
    }

    /** A late notification opens attendance on the late tab; both lists show, are reported seen and cached, and show again on a second opening. */
    @Test
    public void lateNotificationOpensAttendanceWithBothLists() throws Exception {
        Host.app();
        Intent start = Host.signIn("omar", "omar123").putExtra("TOKEN_NUM", 2).putExtra("ACCOUNT_ID", OMAR);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        assertTrue(Host.await(() -> Host.texts(activity.containerBody).contains("Late 5 minutes")
                && Host.texts(activity.containerBody).contains("Absent: after the break")));
        // Current item 1 is the late tab, as AttendeePagerAdapter puts LateFragment at position 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // Four rows are each reported, two under IntentID 1 and two under IntentID 2.
        assertTrue(Host.await(() -> seen("1", "111") && seen("1", "112") && seen("2", "131") && seen("2", "132")));
        assertTrue(Host.await(() -> Host.cache("SELECT Title, Date FROM _absence").contains("Absent: whole day 2024-03-05")
                && Host.cache("SELECT Title, Date FROM _late").contains("Late 15 minutes 2024-03-06")));
        // Home, then attendance again: both tabs show their rows anew, not blank pages
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        shadowOf(Looper.getMainLooper()).idle(); // the pages went with the attendance screen they belong to
        // No absence or late page may remain in the activity's own fragment manager, since they
        // belong to the attendance screen's child manager.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) assertFalse(f instanceof AbsenceFragment || f instanceof LateFragment);
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_attendee, 0);
        // Waits for one row from each tab on the newly opened attendance screen.
        assertTrue(Host.await(() -> Host.texts(activity.containerBody).containsAll(Arrays.asList("Absent: after the break", "Late 5 minutes"))));
    }
}
