/*
 * Exercises the daily list and text screens against DailyService, a local HTTP service serving
 * numbered text files from a temporary folder. Each file holds a name line followed by its body.
 * The tests check that eight texts list five distinct names, three texts list all three, and no
 * service gives an empty list. They also check that a tapped row opens the text screen with its
 * name, and that the Back buttons lead to the launcher and to the list.
 */
package com.aldaza.Action;

import static com.aldaza.Action.MenActivityTest.next;
import static com.aldaza.Action.MenActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.TortaTix.Tem.R;
import com.aldaza.stub.DailyService;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeiriActivityTest {
	/**
	 * Gives each test a fresh folder, deleted afterwards, for the text files the service serves.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private HttpServer server;
	/**
	 * Every name written to the folder, used to check that the shown rows come from the service.
	 */
	private final Set<String> names = new HashSet<String>();

	@After
	public void stop() {
		// Tests with no texts start no server, so it may be null.
		if (server != null)
			server.stop(0);
	}

	/** Runs the main looper until the condition holds or five seconds pass. */
	private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Up to 100 rounds of 50 ms. Each round also runs posted main-thread work, which lets
		// results from background threads reach the views.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The daily list over a service holding that many texts (none: no service runs). */
	private ListView daily(int texts) throws Exception {
		for (int i = 0; i < texts; i++) {
			// Names run 第0篇, 第1篇 and so on. Each file body is the name, a newline, then the name
			// followed by 的正文.
			String name = "第" + i + "篇";
			names.add(name);
			Files.write(tmp.newFile(i + ".txt").toPath(), (name + "\n" + name + "的正文").getBytes(StandardCharsets.UTF_8));
		}
		// With zero texts no server starts, so nothing answers the list's request.
		if (texts > 0)
			server = DailyService.start(tmp.getRoot());
		// Set before the activity is created so it is already in place during setup.
		System.setProperty("meiri.ip", "127.0.0.1");
		MeiriActivity a = Robolectric.buildActivity(MeiriActivity.class).setup().get();
		ListView lv = a.findViewById(R.id.listView2);
		// Waits, while idling the looper, until the list has an adapter.
		await(() -> lv.getAdapter() != null);
		return lv;
	}

	private Intent tapFirst(ListView lv) {
		// Clicks row 0 without a view; only the position matters to the listener.
		lv.performItemClick(null, 0, 0);
		return shadowOf((MeiriActivity) lv.getContext()).getNextStartedActivity();
	}

	@Test
	public void listsFiveDistinctNamesAndOpensTheTapped() throws Exception {
		ListView lv = daily(8);
		List<String> rows = shown(lv);
		// Eight texts yield five distinct names in the list.
		assertEquals(5, new HashSet<String>(rows).size());
		// Every shown row is one of the written names.
		assertTrue(names.containsAll(rows));

		Intent in = tapFirst(lv);
		assertEquals(MeiriTextActivity.class.getName(), in.getComponent().getClassName());
		assertEquals(rows.get(0), in.getStringExtra("name"));
		// Back on the list leads to the launcher.
		lv.getRootView().findViewById(R.id.back).performClick();
		assertEquals(MainActivity.class.getName(), next((MeiriActivity) lv.getContext()));
	}

	@Test
	public void articleShowsNameAndFetchedText() throws Exception {
		Intent in = tapFirst(daily(8));
		// Starts the text screen with the Intent that the tapped row produced.
		MeiriTextActivity t = Robolectric.buildActivity(MeiriTextActivity.class, in).setup().get();
		TextView text = t.findViewById(R.id.text);
		// Waits for the background fetch to fill the text.
		await(() -> text.length() > 0);
		String name = in.getStringExtra("name");
		assertEquals(name, ((TextView) t.findViewById(R.id.name)).getText().toString());
		// The text is the whole file: the name line followed by the body.
		assertEquals(name + "\n" + name + "的正文", text.getText().toString());
		t.findViewById(R.id.back).performClick();
		assertEquals(MeiriActivity.class.getName(), next(t));
	}

	@Test
	public void threeTextsListAllThree() throws Exception {
		// With only three texts, all three are listed.
		assertEquals(3, daily(3).getAdapter().getCount());
	}

	@Test
	public void stoppedServiceLeavesListEmpty() throws Exception {
		// With no server, the list gets an adapter but no rows.
		assertEquals(0, daily(0).getAdapter().getCount());
	}
}
