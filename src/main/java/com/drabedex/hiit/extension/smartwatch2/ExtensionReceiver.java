/*
 * Forwards every broadcast it receives to HiitExtensionService, so all handling happens in the
 * service.
 */
package com.drabedex.hiit.extension.smartwatch2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ExtensionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (BuildConfig.DEBUG) {
            Log.d(HiitLog.TAG, "onReceive: " + intent.getAction());
        }

        // Reusing the intent keeps its action and extras while retargeting it at the service.
        intent.setClass(context, HiitExtensionService.class);
        context.startService(intent); // Always start service.
    }
}
