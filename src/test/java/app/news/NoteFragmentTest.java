/*
 * Checks the notes section for the second test user. Opened from the drawer, it shows two rows,
 * reports each shown row to the server as seen, and caches title, date and image for each row.
 * Seen reports are counted only from the size taken before the activity starts, because the shared
 * server object keeps reports from earlier tests. A pull to refresh followed by a tap must start
 * exactly one screen, whose title extra matches the tapped row.
 */
package app.news;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class NoteFragmentTest {
    /**
     * Account id that the seen reports carry for this user; it is compared verbatim with the UID
     * field.
     */
    static final String LINA = "5f1c2a9e-0002-4a7b-9c3d-000000000202";

    @Test
    public void rowsShowAreReportedSeenAndCached() throws Exception {
        int seenBefore = Host.SERVER.seen().size();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, Host.signIn("lina", "lina456")).setup().get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_note, 0);
        Host.await(() -> activity.findViewById(R.id.NoteFragment) != null
                && ((RecyclerView) activity.findViewById(R.id.rv)).getChildCount() == 2);
        assertEquals(asList("Lina read aloud very well", "2024-03-06", "Sports clothes needed on Tuesday", "2024-03-01"),
                Host.texts(activity.findViewById(R.id.rv)));
        // await returns whether its condition came true, so this wait is asserted: at least two
        // new reports must arrive.
        assertTrue(Host.await(() -> Host.SERVER.seen().size() >= seenBefore + 2));
        List<String> seen = new ArrayList<>();
        // Each seen report is a form map. UID, IntentID and RID are joined per report, and
        // containsAll below ignores the order in which reports arrive.
        for (Map<String, String> form : Host.SERVER.seen().subList(seenBefore, Host.SERVER.seen().size())) {
            seen.add(form.get("UID") + " " + form.get("IntentID") + " " + form.get("RID"));
        }
        assertTrue(seen.containsAll(asList(LINA + " 5 271", LINA + " 5 272")));
        Host.await(() -> Host.cache("SELECT RID FROM note").size() == 2);
        assertEquals(asList("271 Lina read aloud very well 2024-03-06 note1.png", "272 Sports clothes needed on Tuesday 2024-03-01 null"),
                Host.cache("SELECT RID, Title, Date, IMG FROM note"));
        // after a pull to refresh, one tap on a row opens its screen once
        NoteFragment notes = (NoteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        Host.pullToRefresh(notes.swipeRefresh, notes.recyclerView);
        assertEquals("Sports clothes needed on Tuesday", Host.tapOnce(activity, notes.recyclerView, 1).getStringExtra("title"));
    }
}
