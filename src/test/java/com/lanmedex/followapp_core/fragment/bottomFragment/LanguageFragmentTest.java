/*
 * Picks Arabic in the language sheet opened from the main screen's settings item, then follows the
 * restart that the choice starts. The chain runs through the splash and the sign-in screen to the
 * main screen, whose home drawer item and action bar title must both read in Arabic.
 */
package com.lanmedex.followapp_core.fragment.bottomFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class LanguageFragmentTest {

    @Test
    public void choosingArabicRestartsInArabic() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by the tag "LanguageFragment", so the settings item must show it
        // under that tag.
        LanguageFragment sheet = (LanguageFragment) activity.getSupportFragmentManager().findFragmentByTag("LanguageFragment");
        sheet.radioButtonAr.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        sheet.btnSelectLang.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = null;
        // Each pass builds the started activity and idles three seconds so that delayed hand-offs
        // run. The loop stops at the first screen that starts nothing and leaves that screen in
        // screen.
        while (intent != null) { // the splash, then the sign-in screen that passes on to the main screen
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(screen).getNextStartedActivity();
        }
        // The account is still signed in, so the sign-in screen moves on and the chain ends at the
        // main screen.
        StartActivity restarted = (StartActivity) screen;
        assertEquals("الرئيسية", restarted.navigationView.getMenu().findItem(R.id.nav_home).getTitle().toString());
        assertEquals("الرئيسية", restarted.getSupportActionBar().getTitle());
    }
}
