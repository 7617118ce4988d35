/*
 * Checks the school screen of each app variant. The one in the running app's package is loaded by
 * name; it must show the school name in its toolbar and finish on up navigation. The other
 * variants' school activities must each inflate a toolbar.
 */
package com.lanmedex.alfarabefollowapp.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanmedex.alfarabefollowapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class SchoolActivityTest {

    @Test
    public void theAppsSchoolScreenShowsTheSchoolNameAndGoesBack() throws Exception {
        // Building the class name from the running package keeps the test on whichever package the
        // build uses. asSubclass throws at once if the class is not an Activity.
        Class<? extends Activity> c = Class.forName(Host.app().getPackageName() + ".activity.SchoolActivity").asSubclass(Activity.class);
        SchoolActivity a = (SchoolActivity) Robolectric.buildActivity(c, new Intent(Host.app(), c)).setup().get();
        assertTrue(Host.texts(a.toolbar).contains(a.getString(R.string.school_name)));
        Host.navigateUp(a.toolbar);
        assertTrue(a.isFinishing());
    }

    @Test
    public void theOtherVariantsShowTheSchoolLayout() {
        for (Class<? extends Activity> c : java.util.Arrays.asList(com.lanmedex.followapp_core.activity.SchoolActivity.class,
                com.lanmedex.a3lamalmajd.activity.SchoolActivity.class, com.lanmedex.algharaa.activity.SchoolActivity.class,
                com.lanmedex.resalaty.activity.SchoolActivity.class)) {
            Activity a = Robolectric.buildActivity(c, new Intent(Host.app(), c)).setup().get();
            // The class name is the failure message, so a missing toolbar names its variant.
            assertNotNull(c.getName(), a.findViewById(R.id.toolbar));
        }
    }
}
