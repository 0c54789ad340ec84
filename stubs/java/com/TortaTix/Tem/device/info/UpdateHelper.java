package com.TortaTix.Tem.device.info;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.TortaTix.Tem.cache.ItemInfo;

import java.io.File;

/**
 * Stand-in (ad SDK): storage, notification and launch helpers of the ad page.
 */
public class UpdateHelper {
    public static final int noFlags = 0;
    static final String CHANNEL = "ads";

    public static long getFreeSpaceKb() {
        return Environment.getExternalStorageDirectory().getUsableSpace() / 1024;
    }

    public static long getSystemFreeSpace() {
        return Environment.getDataDirectory().getUsableSpace() / 1024;
    }

    public static File getDownloadFile(Context context, String name, String appId) {
        File dir = new File(Environment.getExternalStorageDirectory(), AppConstants.DOWNLOAD_DIR + File.separator + appId);
        dir.mkdirs();
        return new File(dir, name);
    }

    static Notification.Builder builder(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return new Notification.Builder(context);
        }
        manager(context).createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        return new Notification.Builder(context, CHANNEL);
    }

    static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Posts the item's notification, which opens the app's ad page (its Pa subclass) on it. */
    public static void showNotification(Context context, Bitmap icon, int id, ItemInfo item, int flags, boolean ongoing, boolean autoCancel) {
        Class<?> page = Pm.findComponent(context, false, Pa.class);
        Intent intent = page == null ? new Intent() : Pa.intentFor(context, page, item);
        Notification.Builder builder = builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(item.appName)
                .setContentText(item.summary)
                .setOngoing(ongoing)
                .setAutoCancel(autoCancel)
                .setContentIntent(PendingIntent.getActivity(context, String.valueOf(item.appId).hashCode(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        Notification notification = builder.build();
        notification.flags |= flags;
        manager(context).notify(item.appId, id, notification);
    }

    /**
     * Hands the item to the SDK's download service, which the caller starts next. That service is
     * not rebuilt (the Ps stand-in does no work), so there is nothing to hand it.
     */
    public static void startDownload(Context context, ItemInfo item) {
    }

    public static void launchApp(Context context, String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    static Intent installIntent(String path) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Launches the app when this version of it is installed already, else opens the downloaded file. */
    public static void openFile(Context context, String path, String pkg, int version) {
        try {
            if (context.getPackageManager().getPackageInfo(pkg, 0).versionCode >= version) {
                launchApp(context, pkg);
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: open the file
        }
        context.startActivity(installIntent(path));
    }
}
