/*
 * open() selects the voting section from the drawer and blocks until the child's four answers are
 * cached, so callers get loaded data; the answer screen test also uses it. The test checks that
 * question cards show title and date and are cached with their ids. After a refresh, tapping the
 * second card must start the answer screen with that question's id and text.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.AnswerActivity;
import com.lanmedex.followapp_core.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class VotingFragmentTest {
    static final String OMAR = AttendeeFragmentTest.OMAR;

    /** Opens the voting section from the drawer and waits until the child's answers are cached. */
    public static VotingFragment open(StartActivity activity) throws Exception {
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_vote, 0);
        // The user id is built into the SQL text. Four matching rows means the two answers of each
        // of the two questions were stored.
        assertTrue(Host.await(() -> Host.cache("SELECT * FROM _answer WHERE User_ID = '" + OMAR + "'").size() == 4));
        return (VotingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** The questions show as cards and are cached, the answers are cached for the child, a tap opens the question. */
    @Test
    public void questionsShowAreCachedAndOpenTheirAnswers() throws Exception {
        Host.app();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        VotingFragment voting = open(activity);
        assertTrue(Host.await(() -> Host.texts(voting.recyclerView).equals(Arrays.asList(
                "Which day suits the school trip?", "2024-03-10", "Should the school day start at 7:30?", "2024-03-01"))));
        assertTrue(Host.await(() -> Host.cache("SELECT QID, Title, Date FROM question").contains("192 Should the school day start at 7:30? 2024-03-01")));
        // Answer rows are joined as content, question id, answer id, user id and isAns.
        assertTrue(Host.cache("SELECT Content, Q_ID, A_ID, User_ID, isAns FROM _answer").contains("Thursday 191 1912 " + OMAR + " 0"));
        Host.pullToRefresh(voting.swipeRefresh, voting.recyclerView); // then one tap opens one screen
        // Index 1 is the second card; its question id 192 travels as a string extra together with
        // the question text.
        Intent open = Host.tapOnce(activity, voting.recyclerView, 1);
        assertEquals(AnswerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("192", open.getStringExtra("quesID"));
        assertEquals("Should the school day start at 7:30?", open.getStringExtra("question"));
    }
}
