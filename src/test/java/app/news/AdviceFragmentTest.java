/*
 * Robolectric tests of the family advice list: opening it from the nav_family menu item shows two
 * rows fetched online and stores them in the advice table, and an error callback given a
 * no-connection error puts the no_net message on screen.
 */
package app.news;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class AdviceFragmentTest {

    private static StartActivity openAdvice() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, Host.signIn("lina", "lina456")).setup().get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_family, 0);
        // Waits until the fragment's view exists and its list shows both rows, so each test starts
        // from a loaded list.
        Host.await(() -> activity.findViewById(R.id.AdviceFragment) != null
                && ((RecyclerView) activity.findViewById(R.id.rv)).getChildCount() == 2);
        return activity;
    }

    @Test
    public void onlineRowsShowAndAreCached() throws Exception {
        StartActivity activity = openAdvice();
        // Host.texts yields each row's title then its date, so two rows give four strings.
        assertEquals(asList("A healthy lunch box", "2024-03-08", "Screen time", "2024-02-28"), Host.texts(activity.findViewById(R.id.rv)));
        // The cache write may lag the screen, so the test waits for both rows before reading their
        // columns.
        Host.await(() -> Host.cache("SELECT RID FROM advice").size() == 2);
        assertEquals(asList("251 A healthy lunch box 2024-03-08 advice1.png", "252 Screen time 2024-02-28 advice1.png"),
                Host.cache("SELECT RID, Title, Date, IMG FROM advice"));
    }

    @Test
    public void aFailedRequestShowsItsMessage() throws Exception {
        StartActivity activity = openAdvice();
        AdviceFragment fragment = (AdviceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // Volley hands the request's error listener a NoConnectionError when the server cannot be reached
        new AdviceRefreshCallbacks(fragment, 2).onErrorResponse(new NoConnectionError());
        assertTrue(Host.await(() -> Host.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.no_net))));
    }
}
