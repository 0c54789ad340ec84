package com.aldaza.Action;

import static com.aldaza.Action.MenActivityTest.next;
import static com.aldaza.Action.MenActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.TortaTix.Tem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenTextActivityTest {

	/** Taps an entry of a guide's section; the article screen opens with the intent the guide sends. */
	private void entryOpensItsArticle(Class<? extends Activity> guide, int list, int section, int entry) throws Exception {
		Activity g = Robolectric.buildActivity(guide).setup().get();
		ListView lv = g.findViewById(list);
		lv.performItemClick(null, section, section);
		String title = shown(lv).get(entry);
		lv.performItemClick(null, entry, entry);
		Intent in = shadowOf(g).getNextStartedActivity();

		Activity t = Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
		assertEquals(title, ((TextView) t.findViewById(R.id.text)).getText().toString());
		t.findViewById(R.id.back).performClick();
		assertEquals(guide.getName(), next(t));
	}

	@Test
	public void articlesShowTheirEntryAndBackReturnsToTheGuide() throws Exception {
		entryOpensItsArticle(MenActivity.class, R.id.listView2, 1, 2);
		entryOpensItsArticle(WomenActivity.class, R.id.listView1, 4, 0);
	}
}
