package app.followapp.data;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
    public final NetworkDialogHelper helper;
    public WifiSettingsClickListener(final NetworkDialogHelper h) {
        helper = h;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Activity act = helper.activity;
        final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        dialog.dismiss();
        act.startActivity(intent);
    }
}
