package com.TortaTix.Tem.device.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.TortaTix.Tem.cache.ItemInfo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in (ad SDK): the ad page, which an app registers as a subclass. It shows a GalleryController
 * for the item it is started with (the item travels as JSON under EXTRA_ITEM).
 */
public class Pa extends Activity {
    public static final String EXTRA_ITEM = "item";
    public static final String EXTRA_SERVICE_MODE = "serviceMode";

    GalleryController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ItemInfo item = new ItemInfo();
        try {
            String json = getIntent().getStringExtra(EXTRA_ITEM);
            item.parseJson(new JSONObject(json == null ? "{}" : json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        controller = new GalleryController(this, item);
        controller.serviceMode = getIntent().getBooleanExtra(EXTRA_SERVICE_MODE, false);
        setContentView(controller.view);
    }

    /** An intent that opens the ad page (an app's Pa subclass) on the item. */
    public static Intent intentFor(Context context, Class<?> page, ItemInfo item) {
        return new Intent(context, page).putExtra(EXTRA_ITEM, new Gson().toJson(item));
    }

    public static void createShortcut(Activity activity, ItemInfo item) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, item.appName);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intentFor(activity, activity.getClass(), item));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(activity, activity.getApplicationInfo().icon));
        activity.sendBroadcast(shortcut);
    }
}
