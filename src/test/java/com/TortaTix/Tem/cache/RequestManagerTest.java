/*
 * Checks a fetch whose request fails. It must store its parameters as JSON under the
 * failed-request key in the channel preferences, stop running, and never call the listener.
 */
package com.TortaTix.Tem.cache;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.TortaTix.Tem.sdk.crosspromo.ChannelUtils;
import com.TortaTix.Tem.sdk.crosspromo.codec.DeviceUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @Test
    public void failedFetchSavesItsParamsAndStops() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RequestManager manager = new RequestManager(context);
        manager.setListener(new ResultListener() {
            @Override
            public void onResult(ItemInfo[] result) {
                // Any call here means a result arrived, which fails the test.
                throw new AssertionError("the ad server's address is hidden: no result");
            }
        });
        manager.fetch(new ServerConfig());
        String saved = null;
        // Polls every 50 ms, up to 100 times (5 s), until the saved parameters appear and the
        // manager has stopped.
        for (int i = 0; i < 100 && (saved == null || manager.isRunning()); i++) {
            Thread.sleep(50);
            saved = context.getSharedPreferences(ChannelUtils.PREFS, 0).getString(DeviceUtils.FAILED_REQUEST, null);
        }
        assertNotNull(saved);
        // The saved JSON carries the app's own package name.
        assertEquals(context.getPackageName(), new JSONObject(saved).getString("packageName"));
        assertFalse(manager.isRunning());
    }
}
