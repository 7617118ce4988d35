/*
 * Opens WelcomeActivity when the user taps this Quick Settings tile. FLAG_ACTIVITY_NEW_TASK is
 * added because a service has no activity task to start into.
 */
package com.lanmedex.followapp_core.adapter;

import android.content.Intent;
import android.service.quicksettings.TileService;

import com.lanmedex.followapp_core.activity.WelcomeActivity;

public class QuickSettingsService extends TileService {
    @Override
    public void onClick() {
        super.onClick();
        startActivity(new Intent(getApplicationContext(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
