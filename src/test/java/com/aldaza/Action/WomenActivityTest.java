package com.aldaza.Action;

import static com.aldaza.Action.MenActivityTest.next;
import static com.aldaza.Action.MenActivityTest.shown;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.TortaTix.Tem.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WomenActivityTest {

	@Test
	public void twoSectionsOpenAndBackReturnsToRootThenLauncher() {
		List<String> root = Arrays.asList("女人的谈吐", "女人的穿着", "女人的礼仪", "办公室里的细节", "家庭与事业");
		WomenActivity a = Robolectric.buildActivity(WomenActivity.class).setup().get();
		ListView lv = a.findViewById(R.id.listView1);
		assertEquals(root, shown(lv));

		lv.performItemClick(null, 0, 0);
		assertEquals(7, shown(lv).size());
		assertEquals("聪明女人的内涵", shown(lv).get(0));
		a.findViewById(R.id.back).performClick();
		assertEquals(root, shown(lv));

		lv.performItemClick(null, 4, 4);
		assertEquals(Arrays.asList("TPO原则", "不是孩子离不开你", "学会宠辱不惊", "掌握一门技能"), shown(lv));
		a.findViewById(R.id.back).performClick();
		a.findViewById(R.id.back).performClick();
		assertEquals(MainActivity.class.getName(), next(a));
	}
}
