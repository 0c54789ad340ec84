package com.TortaTix.Tem.device.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in (ad SDK): the SDK's receiver, which an app registers as a subclass; every broadcast asks
 * Pm for the push messages.
 */
public class Pr extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Pm.getInstance(context).getMessage(context, false);
    }
}
