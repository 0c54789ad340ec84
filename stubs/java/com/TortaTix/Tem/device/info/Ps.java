package com.TortaTix.Tem.device.info;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in (ad SDK): the SDK's background service, which an app registers as a subclass. The
 * stand-in does no work of its own.
 */
public class Ps extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
