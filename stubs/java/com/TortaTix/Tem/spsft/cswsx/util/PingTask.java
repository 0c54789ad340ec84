package com.TortaTix.Tem.spsft.cswsx.util;

import android.content.Context;

/**
 * Stand-in (ad SDK): the click report to the ad server. The ad server is not rebuilt, so it sends
 * nothing.
 */
public class PingTask implements Runnable {

    public PingTask(Context context, String action) {
    }

    @Override
    public void run() {
    }
}
