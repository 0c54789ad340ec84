/*
 * Handles clicks on promotion views, picking an action from the view's integer tag and reading the
 * target item and activity from a shared GalleryController. Each click is first reported on a
 * background thread, and then the switch runs one action: creating a shortcut, launching, opening
 * or downloading an app, opening email, dialer or map intents, sharing, saving the item for later,
 * or reloading items. Downloads go through startDownload, which uses the controller's
 * downloadStarted flag so that one controller starts at most one download. Several branches write
 * back to the shared item, such as its logo field.
 */
package com.TortaTix.Tem.device.info;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.TortaTix.Tem.job.DownloadTask;
import com.TortaTix.Tem.spsft.cswsx.storage.Record;
import com.TortaTix.Tem.spsft.cswsx.storage.RecordStore;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;
import com.TortaTix.Tem.spsft.cswsx.util.AppUtils;
import com.TortaTix.Tem.spsft.cswsx.util.NetworkChecker;
import com.TortaTix.Tem.spsft.cswsx.util.PingTask;

import java.io.File;
import java.util.List;

/**
 * Holds no state of its own, so the controller's activity and item must already be set when a
 * click arrives.
 */
class ShareDownloadClickListener implements View.OnClickListener {
    final GalleryController controller;

    ShareDownloadClickListener(GalleryController controller) {
        this.controller = controller;
    }

    /**
     * Wraps a SEND intent with the given text in a chooser. The caller starts the returned
     * chooser, as tag 22 does.
     */
    private Intent createShareIntent(String text) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(StringDecoder.decode("\u0112\u00db\u00e9\u0137\u00a8\u0125\u0108\u00e3\u0130\u012b"));
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.putExtra("android.intent.extra.SUBJECT", StringDecoder.decode("\u00eb\u00e5\u00d3\u012c\u00e5\u011a\u00bc\u00d5\u0136\u0129\u0113\u00ea\u00da\u0132\u00e7"));
        return Intent.createChooser(intent, StringDecoder.decode("\u52a4\u4f21\u7f4a\u67ce\u5444"));
    }

    private void startDownload() {
        // The flag is set before the space check, so it stays set even when the method returns
        // early for lack of space, and later calls then do nothing.
        if (!this.controller.downloadStarted) {
            this.controller.downloadStarted = true;
            this.controller.progressView.show();
            this.controller.progressView.setText(AppConstants.PROGRESS_PREFIX + "0" + StringDecoder.decode("\u00c3"));
            // Integer division rounds down, so an item of 1,500,000 bytes counts as 1464 KB.
            int sizeKb = this.controller.item.size / 1024;
            File file;
            // The free space must be strictly greater than the size in KB for the external
            // location to be used.
            if ((int)UpdateHelper.getFreeSpaceKb() > sizeKb) {
                file = UpdateHelper.getDownloadFile(this.controller.activity, this.controller.item.packageName + StringDecoder.decode("\u00cc\u00d7\u00e1\u012e"), this.controller.item.appId);
            } else {
                // fall back to internal storage when the external one is too small
                if (UpdateHelper.getSystemFreeSpace() <= sizeKb) {
                    Toast.makeText(this.controller.activity, StringDecoder.decode("\u00f1\u00ba\u53d2\u5c1b\u5121\u7b2f\u9690\u4e8f\u8e7a\uffc9\u8c95\u5296\u96d5\u4ec3\u4f14\u663c\u4f92\u4ecd\u54d5\u524a\u926b\u8c4b\uff72"), 3000).show();
                    return;
                }
                // The path joins a fixed prefix, this app's package name and the item's package
                // name with a suffix. Its parent directories are created here because nothing else
                // has made them.
                file = new File(StringDecoder.decode("\u00cd\u00da\u00d2\u0137\u00da\u00e4\u0100\u00e3\u013b\u011e\u00cd") + this.controller.activity.getPackageName() + StringDecoder.decode("\u00cd") + this.controller.item.packageName + StringDecoder.decode("\u00cc\u00d7\u00e1\u012e"));
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
            }
            DownloadTask task = new DownloadTask(this.controller.item.link, file, 1);
            // For network mode 1, the task is tagged with the currently active network type.
            if (this.controller.item.networkMode == 1) {
                task.setState(NetUtil2.getActiveNetworkType(this.controller.activity));
            }
            task.setTag(-2);
            // The notification is posted under the item's appId before the task is handed to
            // processTask, whose DownloadNotifier reports progress for this item.
            NetUtil2.showNotification(this.controller.activity, android.R.drawable.stat_sys_download, StringDecoder.decode("\u6c01\u579e\u4e7c\u9040\u00a7\u00e3\u00ca"), this.controller.item.appId, Notification.FLAG_AUTO_CANCEL, new Intent(), this.controller.item.appName, 0);
            NetUtil2.processTask(this.controller.activity, task, new DownloadNotifier(this.controller.activity, this.controller.item, null));
        }
    }

    @Override
    public void onClick(View view) {
        // The view tag must be an Integer; a null tag or a tag of another type throws here before
        // anything runs.
        int action = (Integer) view.getTag();
        // The report runs before the switch, so every click is reported, including tags the switch
        // ignores.
        new Thread(new PingTask(this.controller.activity, StringDecoder.decode("") + action)).start();
        switch (action) {
            case 0:
                // A shortcut is created, a toast is shown, items of type 7 also get a
                // notification, and then the hosting activity is closed.
                Pa.createShortcut(this.controller.activity, this.controller.item);
                Toast.makeText(this.controller.activity, StringDecoder.decode("\u6146\u5465\u7a7e\u50dc\u9093\u907c\u68e8\u97e4\u4ed1\u00dd\u00f9") + this.controller.item.appName + StringDecoder.decode("\u00fb\u0096\u605c\u643a\u6632\u5fc4\u9077\u51e7\u8cac\u902c\u4f94\u76fa\u4e7c\u9040\u98ee\u9817\uff9d"), Toast.LENGTH_LONG).show();
                if (this.controller.item.type == 7) {
                    UpdateHelper.showNotification(this.controller.activity, null, -1, this.controller.item, UpdateHelper.noFlags, false, true);
                }
                this.controller.activity.finish();
                break;
            case 1:
                // In service mode the item's logo is set to 2, the download is recorded, and the
                // child service is started with an extra of 10. Otherwise DownloadLauncher handles
                // the appId.
                if (this.controller.serviceMode) {
                    this.controller.item.logo = 2;
                    UpdateHelper.startDownload(this.controller.activity, this.controller.item);
                    Intent intent = new Intent(this.controller.activity, Pm.getMainChildService(this.controller.activity));
                    intent.putExtra(StringDecoder.decode("\u0110\u00db\u00e2\u0138\u00de\u0128\u0110\u00cf\u0136\u0121\u0103"), 10);
                    this.controller.activity.startService(intent);
                } else {
                    DownloadLauncher.getInstance().startDownload(this.controller.activity, this.controller.item.appId, 1);
                }
                if (this.controller.item.type == 1 || this.controller.item.type == 12) {
                    UpdateHelper.showNotification(this.controller.activity, null, -1, this.controller.item, UpdateHelper.noFlags, false, true);
                }
                // After the download step, the item type decides how its content is opened.
                switch (this.controller.item.type) {
                    case 0: {
                        // link holds two delimited parts: address and subject
                        int start = this.controller.item.link.indexOf(StringDecoder.decode("\u00f9")) + 1;
                        int end = this.controller.item.link.indexOf(StringDecoder.decode("\u00fb"), start);
                        String address = this.controller.item.link.substring(start, end);
                        // The second search starts at the first closing marker, so it finds the
                        // second delimited part.
                        int start2 = this.controller.item.link.indexOf(StringDecoder.decode("\u00f9"), end) + 1;
                        int end2 = this.controller.item.link.indexOf(StringDecoder.decode("\u00fb"), start2);
                        String subject = this.controller.item.link.substring(start2, end2);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SENDTO");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(StringDecoder.decode("\u0111\u00e3\u00e4\u0137\u00e8\u00ef") + address));
                        intent.putExtra(StringDecoder.decode("\u0111\u00e3\u00e4\u0122\u00db\u0124\u0100\u00fb"), subject);
                        this.controller.activity.startActivity(intent);
                        break;
                    }
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 11:
                    case 12:
                        // The order is: launch if installed, otherwise open the cached file,
                        // otherwise download. This way a cached package is never fetched again.
                        if (this.controller.item.installed) {
                            UpdateHelper.launchApp(this.controller.activity, this.controller.item.packageName);
                        } else if (AppUtils.isCached(this.controller.activity, this.controller.item)) {
                            // This path must match the one the cached check looks at, built from
                            // external storage, the download directory, the appId and the package
                            // name with its suffix.
                            String path = Environment.getExternalStorageDirectory().toString() + File.separator + AppConstants.DOWNLOAD_DIR + File.separator + this.controller.item.appId + File.separator + this.controller.item.packageName + StringDecoder.decode("\u00cc\u00d7\u00e1\u012e");
                            UpdateHelper.openFile(this.controller.activity, path, this.controller.item.packageName, this.controller.item.version);
                        } else {
                            startDownload();
                        }
                        break;
                    case 2:
                        // The link is opened in a browser, and the item is marked with logo 2 and
                        // recorded as started.
                        NetUtil2.openUrl(this.controller.activity, this.controller.item.link);
                        this.controller.item.logo = 2;
                        UpdateHelper.startDownload(this.controller.activity, this.controller.item);
                        break;
                    case 9: {
                        // Only the first delimited part is used, and it becomes the number passed
                        // to the dialer.
                        int start = this.controller.item.link.indexOf(StringDecoder.decode("\u00f9")) + 1;
                        int end = this.controller.item.link.indexOf(StringDecoder.decode("\u00fb"), start);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.DIAL");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String number = this.controller.item.link.substring(start, end);
                        intent.setData(Uri.parse(StringDecoder.decode("\u0112\u00db\u00dd\u00fd") + number));
                        this.controller.activity.startActivity(intent);
                        break;
                    }
                    case 10: {
                        // The first delimited part is split into coordinates, and only exactly two
                        // parts are used. A non-numeric part makes parseDouble throw.
                        String[] coordinates = this.controller.item.link.substring(this.controller.item.link.indexOf(StringDecoder.decode("\u00f9")) + 1, this.controller.item.link.indexOf(StringDecoder.decode("\u00fb"))).split(StringDecoder.decode("\u00ca"));
                        if (coordinates != null && coordinates.length == 2) {
                            double lat = Double.parseDouble(coordinates[0]);
                            double lng = Double.parseDouble(coordinates[1]);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The format receives longitude first and then latitude.
                            intent.setData(Uri.parse(String.format(StringDecoder.decode("\u0106\u00ea\u00e5\u0133\u00b3\u00e4\u00cb\u00e6\u0130\u0131\u0113\u00a4\u00d8\u0132\u00e8\u011c\u0108\u00e7\u00f5\u0120\u010c\u00a5\u00de\u0124\u00e9\u0128\u00db\u00ea\u0133\u00fa\u0118\u00de\u0097\u0130\u00eb\u0129\u00d9\u00ee\u0136\u0120\u00c4\u00e7\u00ae\u00e8\u00ec\u00e1\u00c1\u00f5"), lng, lat)));
                            List<ResolveInfo> list = this.controller.activity.getPackageManager().queryIntentActivities(intent, 0);
                            if (list != null && list.size() != 0) {
                                // the lookup only stops early; the intent is started either way
                                for (ResolveInfo info : list) {
                                    if (StringDecoder.decode("\u0101\u00e5\u00de\u00f1\u00e0\u0124\u010b\u00e9\u0133\u0122\u00cc\u00d7\u00df\u0127\u00eb\u0124\u0105\u00e6\u00f5\u011e\u010e\u00e6\u00e4\u00f1\u00e6\u0116\u010c\u00f5").equals(info.activityInfo.applicationInfo.packageName)) {
                                        break;
                                    }
                                }
                                this.controller.activity.startActivity(intent);
                            } else {
                                // When no activity can handle the intent, nothing is started and
                                // only a debug line is logged.
                                Log.d(StringDecoder.decode("\u0117\u00d9\u00d0\u012f\u00e8\u011c"), StringDecoder.decode("\u010c\u00e5\u00e5\u00e3\u00df\u011e\u010a\u00e6\u00e7\u0131\u0106\u00db\u0091\u0130\u00da\u0129\u00ff\u00ea\u012c\u0121\u00be\u00b7\u00d4\u0137\u00e2\u012b\u0105\u00f6\u0140\u00dd\u0101\u00e2\u00da\u0126\u00e4\u00d5\u00fd\u00e5\u013b\u0126\u010d\u00e4\u0091\u0131\u00e8\u0129\u00bc\u00f9\u0136\u012f\u0109\u0097"));
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 2:
                // Only close action 1 posts a notification, and the handler returns either way.
                if (this.controller.item.closeAction == 1) {
                    UpdateHelper.showNotification(this.controller.activity, null, -1, this.controller.item, UpdateHelper.noFlags, false, true);
                    return;
                }
                return;
            case 3: {
                // If the controller reports the app installed, a fixed package is launched.
                // Otherwise a toast is shown and an intent with a fixed action and URI is started.
                if (this.controller.isAppInstalled()) {
                    Toast.makeText(this.controller.activity, StringDecoder.decode("\u6c01\u579e\u62c4\u5fc3\u00ac\u00eb\u00cc\u62cd\u6801\u5428\u5989\u00a4\u009f\u00f1"), 1500).show();
                    UpdateHelper.launchApp(this.controller.activity, StringDecoder.decode("\u0101\u00e5\u00de\u00f1\u00ea\u011e\u0104\u00f1\u0136\u00f0\u00d4\u00a6\u009f\u0130\u00e8\u0117\u0105\u00ee\u012c\u0130\u00ff\u00dc\u00d6"));
                    return;
                }
                Toast.makeText(this.controller.activity, StringDecoder.decode("\u9079\u51db\u6dc0\u8a8b\u56e1\u4f3b\u8a7f\u00b5\u00fd\u00ed\u62e9\u67b0\u53dc\u59ae\u8c5f\u7f7b\u5221\u5c3b\u00f5\u00eb\u00cc"), 1500).show();
                Intent intent = new Intent();
                intent.setAction(StringDecoder.decode("\u00ff\u00e4\u00d5\u0135\u00e8\u011e\u0100\u00b0\u0130\u012b\u0112\u00db\u00df\u0137\u00a7\u0116\u00ff\u00f6\u0130\u012c\u010c\u00a4\u00c7\u010c\u00be\u010c"));
                intent.setData(Uri.parse(StringDecoder.decode("\u0106\u00ea\u00e5\u0133\u00b3\u00e4\u00cb\u00f9\u013e\u0134\u00cc\u00d9\u00e0\u0132\u00e0\u012a\u010b\u00b0\u012a\u012c\u010b\u00a5\u00d4\u0132\u00e8\u011c\u0111\u00f1\u012e\u0134\u00cd\u00ed\u00d2\u0133\u00a8\u00e8\u00d2\u00b2\u0117\u0132\u0111\u00de\u009f\u012d\u00ec\u0125")));
                this.controller.activity.startActivity(intent);
                return;
            }
            case 4:
                // The same three-way choice as for app types, but downloading also requires a
                // network connection, and without one the item is stored instead.
                if (this.controller.item.installed) {
                    UpdateHelper.launchApp(this.controller.activity, this.controller.item.packageName);
                } else if (AppUtils.isCached(this.controller.activity, this.controller.item)) {
                    String path = Environment.getExternalStorageDirectory().toString() + File.separator + AppConstants.DOWNLOAD_DIR + File.separator + this.controller.item.appId + File.separator + this.controller.item.packageName + StringDecoder.decode("\u00cc\u00d7\u00e1\u012e");
                    UpdateHelper.openFile(this.controller.activity, path, this.controller.item.packageName, this.controller.item.version);
                } else if (NetworkChecker.isConnected(this.controller.activity)) {
                    Toast.makeText(this.controller.activity, StringDecoder.decode("\u67a7\u00ed\u00da\u0129\u00e2\u77a9\u6441\u4e8d\u9044"), 3000).show();
                    startDownload();
                } else {
                    // no connection: store the item so it can be downloaded later
                    Toast.makeText(this.controller.activity, StringDecoder.decode("\u8c5c\u7fe4\u6281\u5362"), Toast.LENGTH_LONG).show();
                    // The record's field names do not match what they hold: id is appId, host is
                    // appName, name is packageName, level is size, port is version, size is
                    // networkMode, enabled is installed and path is link. Readers of the stored
                    // record must use the same mapping.
                    Record record = new Record();
                    record.setId(this.controller.item.appId);
                    record.setHost(this.controller.item.appName);
                    record.setName(this.controller.item.packageName);
                    record.setLevel(this.controller.item.size);
                    record.setPort(this.controller.item.version);
                    record.setSize(this.controller.item.networkMode);
                    record.setEnabled(this.controller.item.installed);
                    record.setPath(this.controller.item.link);
                    RecordStore.saveRecord(this.controller.activity, record);
                    // Sets the shared initialized flag after saving, so other AppUtils code can
                    // see that a stored record exists.
                    AppUtils.initialized = true;
                }
                return;
            case 11: {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(StringDecoder.decode("\u0112\u00db\u00e9\u0137\u00a8\u0125\u0108\u00e3\u0130\u012b"));
                // The shared text is the title, the summary and the link, each on its own line.
                intent.putExtra("android.intent.extra.TEXT", this.controller.item.shareTitle + "  \n" + this.controller.item.summary + " \n" + this.controller.item.link);
                // The chooser is started from the activity with this flag added to the inner
                // intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.controller.activity.startActivity(Intent.createChooser(intent, StringDecoder.decode("\u8c95\u907f\u635a\u5234\u4f24\u666e\u5fab")));
                return;
            }
            case 21:
                // Shows only a toast naming the app.
                Toast.makeText(this.controller.activity, StringDecoder.decode("\u61bd\u8c98\u6119\u5cbc") + this.controller.item.appName + StringDecoder.decode("\u7722\u65a5\u6372\uffc4"), 1500).show();
                return;
            case 22:
                // The app name and link are built into a message, and createShareIntent returns a
                // chooser that is started at once.
                String text = StringDecoder.decode("\u00e6\u00bf\uff7d\u62d4\u5293\u4ec0\u9019\u5c0b\u898c\u4f43") + this.controller.item.appName + StringDecoder.decode("\uffaa\u6195\u8a3a\u4ed0\u9592\uffc1\u7315\u6191\u646f\u840d\u7f77\u4fd6\uff72\u4ece\u8ff6\u57e5\u57dc\uff9c") + this.controller.item.link;
                this.controller.activity.startActivity(createShareIntent(text));
                return;
            case 23:
                // Reloads the controller's items without changing the current item.
                this.controller.loadItems();
                return;
            // Unknown tags do nothing, although the click was already reported above.
            default:
                return;
        }
    }
}
