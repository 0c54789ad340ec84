package com.TortaTix.Tem.spsft.cswsx.util;

import android.content.Context;

import com.TortaTix.Tem.cache.ItemInfo;
import com.TortaTix.Tem.device.info.UpdateHelper;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

/**
 * Stand-in (ad SDK): whether an item's file has been downloaded already.
 */
public class AppUtils {
    /** Set once an offline Record has been saved. */
    public static boolean initialized;

    public static boolean isCached(Context context, ItemInfo item) {
        return UpdateHelper.getDownloadFile(context, item.packageName + StringDecoder.decode("\u00cc\u00d7\u00e1\u012e"), item.appId).exists();
    }
}
