/*
 * Broadcast receiver whose onReceive ignores the context and the intent, so any broadcast
 * delivered to it has no effect.
 */
package com.lanmedex.followapp_core.gcm;

import android.content.Context;
import android.content.Intent;

import android.content.BroadcastReceiver;

public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }


}
