/*
 * Checks that each launcher button starts its matching screen. A fresh launcher is built for each
 * button because a click finishes the launcher it is on.
 */
package com.aldaza.Action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.TortaTix.Tem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensTheThreeScreens() {
		int[] buttons = { R.id.men, R.id.women, R.id.meiri };
		Class<?>[] screens = { MenActivity.class, WomenActivity.class, MeiriActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
			a.findViewById(buttons[i]).performClick();
			// The started Intent's component must be the screen paired with the button at the same
			// index.
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
