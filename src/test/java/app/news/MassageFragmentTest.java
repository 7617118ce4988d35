/*
 * Robolectric test of the message list: three rows show, the PDF row is cached, and after a pull
 * to refresh each tap opens the screen its row calls for, an image screen, PdfActivity or the text
 * screen, with the matching img_url extra.
 */
package app.news;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.ContentImageActivity;
import com.lanmedex.followapp_core.activity.ContentTextActivity;
import com.lanmedex.followapp_core.activity.PdfActivity;
import com.lanmedex.followapp_core.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.followapp.data.ApiUrls;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class MassageFragmentTest {

    @Test
    public void rowsShowAndOpenTheirImagePdfOrTextScreen() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_massage, 0);
        Host.await(() -> activity.findViewById(R.id.MassageFragment) != null
                && ((RecyclerView) activity.findViewById(R.id.rv)).getChildCount() == 3);
        RecyclerView list = activity.findViewById(R.id.rv);
        assertTrue(Host.await(() -> Host.cache("SELECT RID, Title, IMG FROM _massage").contains("182 Term report report1.pdf")));
        assertEquals(asList("Class photo", "2024-03-11", "Term report", "2024-03-10", "Parents' meeting on Monday at 5 pm", "2024-03-09"),
                Host.texts(list));
        Class<?>[] screens = {ContentImageActivity.class, PdfActivity.class, ContentTextActivity.class};
        // The image row's URL gets the privateMsgUploadUrl prefix, the PDF row keeps a path
        // relative to the site root, and the text row carries no img_url, so getStringExtra
        // returns null.
        String[] urls = {ApiUrls.privateMsgUploadUrl + "msg1.png", "Uploads/Private_MSG/report1.pdf", null};
        MassageFragment messages = (MassageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        Host.pullToRefresh(messages.refreshLayout, list); // then one tap opens one screen
        for (int i = 0; i < 3; i++) {
            // Index i of screens and urls matches row i of the list.
            Intent opened = Host.tapOnce(activity, list, i);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(urls[i], opened.getStringExtra("img_url"));
        }
    }
}
