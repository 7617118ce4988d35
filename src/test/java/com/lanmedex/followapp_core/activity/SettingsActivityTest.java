/*
 * Opens the settings screen under Robolectric and checks that its toolbar carries the settings
 * title, both as the toolbar's title and as drawn text. It then taps the toolbar's up button and
 * checks that the activity finishes.
 */
package com.lanmedex.followapp_core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.lanmedex.alfarabefollowapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void showsItsTitledToolbarAndBackFinishes() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class, new Intent(Host.app(), SettingsActivity.class)).setup().get();
        assertEquals(a.getString(R.string.action_settings), a.toolbar.getTitle().toString());
        assertTrue(Host.texts(a.toolbar).contains(a.getString(R.string.action_settings)));
        // Up navigation is expected to finish this screen rather than start another one.
        Host.navigateUp(a.toolbar);
        assertTrue(a.isFinishing());
    }
}
