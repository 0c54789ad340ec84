package com.TortaTix.Tem.device.info;

import android.content.Context;

import com.TortaTix.Tem.download.callback.DownloadManager;
import com.TortaTix.Tem.download.callback.DownloadTask;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

/**
 * Stand-in (ad SDK): starts an item's download through download.callback's DownloadManager, which
 * keeps its tasks' records. The item's download address on the ad server is hidden.
 */
public class DownloadLauncher {
    private static final DownloadLauncher instance = new DownloadLauncher();

    public static DownloadLauncher getInstance() {
        return instance;
    }

    public void startDownload(Context context, String appId, int mode) {
        DownloadManager.getInstance(context);
        new DownloadTask(StringDecoder.decode("") + appId, UpdateHelper.getDownloadFile(context, appId, appId), mode).start();
    }
}
