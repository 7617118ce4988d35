/*
 * Builds the about screen at a fixed size and checks its version and contact texts and the map
 * fragment's height. It also checks the chooser-wrapped mail intent from the email view and the
 * view intent from the website view.
 */
package com.lanmedex.followapp_core.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.SupportMapFragment;
import com.lanmedex.alfarabefollowapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.Host;

/**
 * The qualifiers fix the screen at 900 px tall at mdpi, which makes the map's expected pixel
 * height exact.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp-mdpi")
public class AboutActivityTest {

    @Test
    public void showsVersionAndAddressMailsAndBrowsesWithAThirdOfTheScreenForTheMap() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, new Intent(Host.app(), AboutActivity.class)).setup().get();
        assertTrue(Host.texts(a.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("2.1.1", "info@vendor.example")));
        SupportMapFragment map = (SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map);
        // A third of the 900 px screen height is 300.
        assertEquals(300, map.requireView().getLayoutParams().height);

        a.email.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(a.getString(R.string.send_email), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the send intent as its EXTRA_INTENT. The recipient is checked as a
        // one-element array.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"info@vendor.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Idles the main looper so that pending main-thread work finishes before the website
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.website).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.vendor.example/", web.getDataString());
    }
}
