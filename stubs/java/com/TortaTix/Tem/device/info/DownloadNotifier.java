package com.TortaTix.Tem.device.info;

import android.app.Activity;
import android.content.Intent;

import com.TortaTix.Tem.cache.ItemInfo;
import com.TortaTix.Tem.job.DownloadCallback;
import com.TortaTix.Tem.job.DownloadTask;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

/**
 * Stand-in (ad SDK): shows a job.DownloadTask's progress in the item's notification and, when
 * given one, in the page's progress line. A finished download's notification opens the file.
 */
public class DownloadNotifier implements DownloadCallback {
    final Activity activity;
    final ItemInfo item;
    final GalleryController.ProgressView progressView;

    public DownloadNotifier(Activity activity, ItemInfo item, GalleryController.ProgressView progressView) {
        this.activity = activity;
        this.item = item;
        this.progressView = progressView;
    }

    @Override
    public void setTaskStatus(DownloadTask task, int state) {
        if (state == 4) {
            show(android.R.drawable.stat_sys_download_done, UpdateHelper.installIntent(task.getFile().getPath()), 100);
        } else {
            show(state == 5 ? android.R.drawable.stat_notify_error : android.R.drawable.stat_sys_download, new Intent(), percent(task));
        }
    }

    @Override
    public void setTaskProgress(DownloadTask task, long bytes) {
        show(android.R.drawable.stat_sys_download, new Intent(), percent(task));
    }

    private int percent(DownloadTask task) {
        int total = task.fetchTotalLength();
        return total > 0 ? (int) (task.getDownloadedBytes() * 100L / total) : 0;
    }

    private void show(int icon, Intent intent, final int percent) {
        NetUtil2.showNotification(activity, icon, null, item.appId, 16, intent, item.appName, percent);
        if (progressView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressView.setText(AppConstants.PROGRESS_PREFIX + percent + StringDecoder.decode("\u00c3"));
                }
            });
        }
    }
}
