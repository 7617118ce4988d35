/*
 * Runs the splash screen past its delay, follows it to the sign-in screen, and checks what that
 * screen does with the local sign-in state. With no signed-in user it stays and shows its sign-in
 * text. With one, it finishes at once and starts the main screen.
 */
package com.lanmedex.followapp_core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /** Starts the splash, runs its delay and opens the screen it moves on to (the sign-in screen). */
    private SignInActivity afterSplash() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, new Intent(Host.app(), WelcomeActivity.class)).setup().get();
        // 2100 ms of simulated time lets the splash's scheduled move run, after which the splash
        // must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(SignInActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void withNoAccountSignedInShowsSignIn() {
        AppDatabase.provider.getDatabase(Host.app()).userDao().clearSignIn();
        SignInActivity signIn = afterSplash();
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertTrue(Host.texts(signIn.getWindow().getDecorView()).contains(signIn.getString(R.string.sign_in)));
    }

    @Test
    public void withAccountSignedInGoesToMainScreen() throws Exception {
        // A successful sign-in leaves the second account marked signed in, which the sign-in
        // screen then finds.
        Host.signIn("lina", "lina456");
        SignInActivity signIn = afterSplash();
        assertTrue(signIn.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }
}
