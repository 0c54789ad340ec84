package com.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;

import com.TortaTix.Tem.R;
import com.TortaTix.Tem.sdk.crosspromo.ChannelUtils;
import com.TortaTix.Tem.sdk.crosspromo.codec.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void demoStoresTheChannelFetchesAndOpensItsMenu() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		Button button = (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals("接收推送！", button.getText().toString());
		assertEquals("sanguo-anzhi-1", ChannelUtils.getChannelId(activity));

		// the fetch runs on a RequestThread; the promo address is hidden, so the request fails
		// and its params (with the channel id) are kept as a failed request
		button.performClick();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getSimpleName().equals("RequestThread")) {
				thread.join(10000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		String failed = activity.getSharedPreferences(ChannelUtils.PREFS, 0).getString(DeviceUtils.FAILED_REQUEST, null);
		assertTrue(failed.contains("sanguo-anzhi-1"));
		assertTrue(shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(R.id.menu_settings, menu.getItem(0).getItemId());
	}
}
