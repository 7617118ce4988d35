/*
 * Taps the second news row for the second test user, which starts the text-only content screen,
 * and checks its title, date and body. Up navigation must finish the screen and start the main
 * screen with only the clear-top and single-top flags.
 */
package com.lanmedex.followapp_core.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class ContentTextActivityTest {

    @Test
    public void showsTheItemAndBackReturnsToTheMainScreen() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, Host.signIn("lina", "lina456")).setup().get();
        RecyclerView news = start.findViewById(R.id.rv);
        Host.await(() -> news.getChildCount() == 2);
        Host.tap(news, 1);
        // The intent that the tap started is taken from the start screen's shadow and built into a
        // new activity.
        ContentTextActivity activity = Robolectric.buildActivity(ContentTextActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertTrue(Host.texts(activity.toolbar.getRootView()).containsAll(asList("New library hours", "2024-03-03",
                "The library opens at 7:30 from next week.")));
        Host.navigateUp(activity.toolbar);
        assertTrue(activity.isFinishing());
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), back.getComponent().getClassName());
        // the main screen beneath is brought back, not another one stacked on top
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
    }
}
