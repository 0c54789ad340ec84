package com.TortaTix.Tem.sdk.crosspromo;

import android.content.Context;

/**
 * Stand-in for the ad SDK's channel lookup: the channel id is the one Pm.setChlId stored.
 */
public class ChannelUtils {
    public static final String PREFS = "crosspromo";
    public static final String CHANNEL_ID = "channelId";

    public static String getChannelId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(CHANNEL_ID, null);
    }
}
