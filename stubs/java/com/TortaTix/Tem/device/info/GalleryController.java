package com.TortaTix.Tem.device.info;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.TortaTix.Tem.cache.ItemInfo;
import com.TortaTix.Tem.job.CacheManager;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

/**
 * Stand-in (ad SDK): the ad page's content: the item's name and summary, a progress line and one
 * button per action of ShareDownloadClickListener.
 */
public class GalleryController {
    static final int[] TAGS = {0, 1, 2, 3, 4, 11, 21, 22, 23};
    static final String[] WORDS = {"Shortcut", "Open", "Close", "Market", "Install", "Share", "Thanks", "Tell a friend", "Reload"};

    final Activity activity;
    final ItemInfo item;
    final ProgressView progressView;
    final LinearLayout page;
    final View view;
    boolean downloadStarted;
    boolean serviceMode;

    public GalleryController(Activity activity, ItemInfo item) {
        this.activity = activity;
        this.item = item;
        // job.DownloadTask takes its context from the CacheManager
        CacheManager.getInstance(activity);
        progressView = new ProgressView(activity);
        page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(page);
        view = scroll;
        loadItems();
    }

    /** Builds the page again from the item. */
    void loadItems() {
        page.removeAllViews();
        TextView name = new TextView(activity);
        name.setText(item.appName);
        page.addView(name);
        TextView summary = new TextView(activity);
        summary.setText(item.summary);
        page.addView(summary);
        page.addView(progressView);
        for (int i = 0; i < TAGS.length; i++) {
            Button button = new Button(activity);
            button.setText(WORDS[i]);
            button.setTag(Integer.valueOf(TAGS[i]));
            button.setOnClickListener(new ShareDownloadClickListener(this));
            page.addView(button);
        }
    }

    /** Whether the app that action 3 launches is installed. */
    boolean isAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(StringDecoder.decode("\u0101\u00e5\u00de\u00f1\u00ea\u011e\u0104\u00f1\u0136\u00f0\u00d4\u00a6\u009f\u0130\u00e8\u0117\u0105\u00ee\u012c\u0130\u00ff\u00dc\u00d6"), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The download's progress line, hidden until a download starts. */
    public static class ProgressView extends TextView {
        ProgressView(Context context) {
            super(context);
            setVisibility(View.GONE);
        }

        public void show() {
            setVisibility(View.VISIBLE);
        }
    }
}
