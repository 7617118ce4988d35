package com.lanmedex.followapp_core.gcm;

import android.content.Context;
import android.content.Intent;

import receiver.BaseBroadcastReceiver;

public class GcmBroadcastReceiver extends BaseBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent i) {
    }


}
