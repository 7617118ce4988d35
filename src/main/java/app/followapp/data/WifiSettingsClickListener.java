/*
 * Positive-button handler for the no-network dialog. It dismisses the dialog, then starts the
 * system Wi‑Fi settings screen from the helper's current activity, which is read at click time
 * rather than at construction.
 */
package app.followapp.data;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    public final NetworkDialogHelper helper;
    public WifiSettingsClickListener(final NetworkDialogHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        dialog.dismiss();
        helper.activity.startActivity(intent);
    }
}
