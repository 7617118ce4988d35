/*
 * Builds the maps screen through create, start and resume and checks that the fragment in its map
 * slot is a SupportMapFragment.
 */
package com.lanmedex.followapp_core.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.maps.SupportMapFragment;
import com.lanmedex.alfarabefollowapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    @Test
    public void holdsTheMapFragmentItAsksForTheMap() {
        MapsActivity a = Robolectric.buildActivity(MapsActivity.class, new Intent(Host.app(), MapsActivity.class)).setup().get();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
    }
}
