package com.aldaza.Action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.TortaTix.Tem.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenActivityTest {
	static final List<String> ROOT = Arrays.asList("男人的谈吐", "男人的穿着", "男人的礼仪", "领导的气质", "成功的细节");

	/** The rows' texts as the list's adapter draws them. */
	static List<String> shown(ListView lv) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			rows.add(((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString());
		return rows;
	}

	static String next(Activity a) {
		Intent in = shadowOf(a).getNextStartedActivity();
		return in.getComponent().getClassName();
	}

	@Test
	public void sectionOpensAndBackReturnsToRootThenLauncher() {
		MenActivity a = Robolectric.buildActivity(MenActivity.class).setup().get();
		ListView lv = a.findViewById(R.id.listView2);
		assertEquals(ROOT, shown(lv));

		lv.performItemClick(null, 1, 1);
		assertEquals(7, shown(lv).size());
		assertEquals("男士在商务中的着装", shown(lv).get(0));

		a.findViewById(R.id.back).performClick();
		assertEquals(ROOT, shown(lv));
		assertFalse(a.isFinishing());

		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
		assertEquals(MainActivity.class.getName(), next(a));
	}

	@Test
	public void emptySectionShowsEmptyList() {
		MenActivity a = Robolectric.buildActivity(MenActivity.class).setup().get();
		ListView lv = a.findViewById(R.id.listView2);
		lv.performItemClick(null, 3, 3);
		assertEquals(0, lv.getAdapter().getCount());
		a.findViewById(R.id.back).performClick();
		assertEquals(ROOT, shown(lv));
	}
}
