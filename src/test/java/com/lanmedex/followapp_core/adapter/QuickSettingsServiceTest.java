/*
 * Creates the quick settings tile service, taps it, and checks that it starts WelcomeActivity in a
 * new task.
 */
package com.lanmedex.followapp_core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanmedex.followapp_core.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingsServiceTest {

    @Test
    public void tileTapOpensTheApp() {
        Host.app();
        Robolectric.buildService(QuickSettingsService.class).create().get().onClick();
        Intent intent = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as a service.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
