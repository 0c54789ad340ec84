package com.TortaTix.Tem.sdk.core.util;

import android.util.Log;

/**
 * Stand-in (ad SDK): writes the SDK's progress notes to the log.
 */
public class Reporter {

    public static void log(String message) {
        Log.d(Reporter.class.getSimpleName(), message);
    }
}
