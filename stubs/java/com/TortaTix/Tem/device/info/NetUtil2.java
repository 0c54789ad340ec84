package com.TortaTix.Tem.device.info;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.TortaTix.Tem.job.CacheManager;
import com.TortaTix.Tem.job.DownloadCallback;
import com.TortaTix.Tem.job.DownloadTask;

/**
 * Stand-in (ad SDK): network helpers of the ad page and its download notification.
 */
public class NetUtil2 {

    /** The active network's type (ConnectivityManager.TYPE_*), -1 when there is none. */
    public static int getActiveNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /** Posts (or updates) the download notification of appId with the given progress in percent. */
    public static void showNotification(Context context, int icon, String ticker, String appId, int flags, Intent intent, String title, int progress) {
        Notification notification = UpdateHelper.builder(context)
                .setSmallIcon(icon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setProgress(100, progress, false)
                .setContentIntent(PendingIntent.getActivity(context, String.valueOf(appId).hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        notification.flags |= flags;
        UpdateHelper.manager(context).notify(appId, 0, notification);
    }

    public static void processTask(Context context, DownloadTask task, DownloadCallback callback) {
        CacheManager.getInstance(context);
        task.setCallback(callback);
        task.start();
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
