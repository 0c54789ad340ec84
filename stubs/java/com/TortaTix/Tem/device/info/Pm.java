package com.TortaTix.Tem.device.info;

import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.TortaTix.Tem.cache.ItemInfo;
import com.TortaTix.Tem.cache.RequestManager;
import com.TortaTix.Tem.cache.ResultListener;
import com.TortaTix.Tem.cache.ServerConfig;
import com.TortaTix.Tem.sdk.crosspromo.ChannelUtils;

/**
 * Stand-in (ad SDK): the SDK's entry point. It keeps the channel and Y ids and fetches the push
 * messages through RequestManager, posting one notification per item.
 */
public class Pm {
    public static final String Y_ID = "yId";
    private static Pm instance;

    public static synchronized Pm getInstance(Context context) {
        if (instance == null) {
            instance = new Pm();
        }
        return instance;
    }

    public void setChlId(Context context, String id) {
        context.getSharedPreferences(ChannelUtils.PREFS, Context.MODE_PRIVATE).edit().putString(ChannelUtils.CHANNEL_ID, id).commit();
    }

    public void setYId(Context context, String id) {
        context.getSharedPreferences(ChannelUtils.PREFS, Context.MODE_PRIVATE).edit().putString(Y_ID, id).commit();
    }

    public void getMessage(Context context, boolean now) {
        final Context app = context.getApplicationContext();
        RequestManager manager = new RequestManager(app);
        manager.setListener(new ResultListener() {
            @Override
            public void onResult(ItemInfo[] result) {
                for (ItemInfo item : result) {
                    UpdateHelper.showNotification(app, null, -1, item, UpdateHelper.noFlags, false, true);
                }
            }
        });
        manager.fetch(new ServerConfig());
    }

    public static Class<?> getMainChildService(Context context) {
        return findComponent(context, true, Ps.class);
    }

    /** The first of the app's registered services (or activities) that is a subclass of base. */
    static Class<?> findComponent(Context context, boolean services, Class<?> base) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    services ? PackageManager.GET_SERVICES : PackageManager.GET_ACTIVITIES);
            ComponentInfo[] list = services ? info.services : info.activities;
            for (int i = 0; list != null && i < list.length; i++) {
                try {
                    Class<?> c = Class.forName(list[i].name, false, context.getClassLoader());
                    if (base.isAssignableFrom(c)) {
                        return c;
                    }
                } catch (ClassNotFoundException e) {
                    // a component of another build: not ours
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
