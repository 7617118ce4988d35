/*
 * Robolectric checks of the no-network dialog from NetworkDialogHelper.getInstance: it carries the
 * open_net title, its positive button opens Wi-Fi settings from the activity that most recently
 * asked for it, and its negative button dismisses it.
 */
package app.followapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;

import com.lanmedex.alfarabefollowapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkDialogHelperTest {

    private AlertDialog showDialog(Activity activity) {
        // getLatestAlertDialog returns the last dialog shown, so the helper must show it
        // synchronously.
        NetworkDialogHelper.getInstance(activity).showNoNetworkDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.open_net), shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void positiveButtonOpensWifiSettingsOnTheCurrentActivity() {
        // A first dialog for another activity comes before, so the assertion below shows the
        // intent starts from the later activity, not the one first given to getInstance.
        showDialog(Robolectric.buildActivity(Activity.class).setup().get());
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = showDialog(current);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's posted work before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(current).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void negativeButtonDismisses() {
        AlertDialog dialog = showDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
