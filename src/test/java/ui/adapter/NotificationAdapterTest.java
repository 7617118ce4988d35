/*
 * Checks that the notification adapter undoes per-card styling when a holder is reused. It binds
 * one card to the first summary and then to the second, and expects the feed text to have no
 * background and the same colour as the date text.
 */
package ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.lanmedex.followapp_core.adapter.CardAdapter.CardViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import model.UserSummary;

@RunWith(RobolectricTestRunner.class)
public class NotificationAdapterTest {

    /** A card that showed the signed-in child's bordered, white-text look shows another child plainly. */
    @Test
    public void aRecycledCardLosesTheSignedInLook() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationAdapter adapter = new NotificationAdapter(Arrays.asList(
                new UserSummary(0, 1, "Omar Haddad", "g1", "m", "4", true),
                new UserSummary(2, 2, "Lina Haddad", "g2", "f", "2", false)), null);
        // Binding one holder twice imitates recycling without a RecyclerView; the FrameLayout only
        // supplies a parent and context for inflation.
        CardViewHolder card = (CardViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(card, 0);
        adapter.onBindViewHolder(card, 1);
        assertNull(card.textViewFeed.getBackground());
        assertEquals(card.textViewDate.getCurrentTextColor(), card.textViewFeed.getCurrentTextColor());
    }
}
