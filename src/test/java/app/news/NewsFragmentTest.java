/*
 * Drives the home news list through a signed-in start screen. It waits for the two news rows and
 * checks their title and date texts and the rows cached in the local news table, then pulls to
 * refresh and taps a row. It then removes the active network and reopens home from the drawer. The
 * same rows must come back from the cache, and the no-network toast must show.
 */
package app.news;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.ContentTextActivity;
import com.lanmedex.followapp_core.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Test
    public void onlineRowsShowAndOfflineTheCachedOnes() throws Exception {
        List<String> rows = asList("Science fair on Thursday", "2024-03-10", "School closed on Sunday", "2024-03-08");
        // setup() runs create, start and resume, so the fragment begins its asynchronous load; the
        // waits below poll until the list fills.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        Host.await(() -> ((RecyclerView) activity.findViewById(R.id.rv)).getChildCount() == 2);
        assertEquals(rows, Host.texts(activity.findViewById(R.id.rv)));
        // The cache is written separately from the display, so it is polled on its own. Each
        // cached row is joined into one space-separated string, and a row without an image reads
        // as null.
        Host.await(() -> Host.cache("SELECT RID FROM news").size() == 2);
        assertEquals(asList("161 news1.png", "162 null"), Host.cache("SELECT RID, IMG FROM news"));
        // after a pull to refresh, one tap on a row opens its screen once
        NewsFragment news = (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        Host.pullToRefresh(news.refreshLayout, news.recyclerView);
        assertEquals(ContentTextActivity.class.getName(), Host.tapOnce(activity, news.recyclerView, 1).getComponent().getClassName());

        // With no active network, reopening home takes the offline path that reads the cache and
        // shows the toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        Host.await(() -> ((RecyclerView) activity.findViewById(R.id.rv)).getChildCount() == 2);
        assertEquals(rows, Host.texts(activity.findViewById(R.id.rv)));
        assertEquals(activity.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
    }
}
