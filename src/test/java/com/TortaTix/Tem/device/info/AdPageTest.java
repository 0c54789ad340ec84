/*
 * Drives the ad page that ExampleActivity shows for one ItemInfo, opened through Pa.intentFor. The
 * test clicks buttons found by Integer tags and checks the title and summary texts, a toast and
 * two share choosers. It also checks the offline save of a Record, opening a downloaded file,
 * replacing the reload button and the install-shortcut broadcast. In service mode it checks that
 * ExampleService starts and a dial Intent follows.
 */
package com.TortaTix.Tem.device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.TortaTix.Tem.cache.ItemInfo;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;
import com.TortaTix.Tem.spsft.cswsx.storage.RecordStore;
import com.TortaTix.Tem.spsft.cswsx.util.AppUtils;
import com.demo.ExampleActivity;
import com.demo.ExampleService;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdPageTest {

    /**
     * Fills an item with fixed values and puts it and the service-mode flag into the Intent.
     * Running the activity through setup leaves the page laid out and ready for clicks.
     */
    private static ExampleActivity open(int type, String link, boolean serviceMode) {
        ItemInfo item = new ItemInfo();
        item.appId = "42";
        item.appName = "Chess";
        item.packageName = "org.chess";
        item.summary = "Play chess";
        item.shareTitle = "Try Chess";
        item.type = type;
        item.link = link;
        Intent intent = Pa.intentFor(RuntimeEnvironment.getApplication(), ExampleActivity.class, item)
                .putExtra(Pa.EXTRA_SERVICE_MODE, serviceMode);
        return Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
    }

    private static View click(ExampleActivity page, int tag) {
        // If no view has the tag, performClick throws NullPointerException, so a missing button
        // fails the test at once.
        View button = page.getWindow().getDecorView().findViewWithTag(Integer.valueOf(tag));
        button.performClick();
        return button;
    }

    private static String sharedText(ExampleActivity page) {
        // Each share goes through a chooser, and the shared text sits in EXTRA_TEXT of the Intent
        // wrapped inside it.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void pageButtonsActOnTheItem() throws Exception {
        ExampleActivity page = open(1, "http://127.0.0.1:1/chess.apk", false);
        // The controller's page holds the app name at child 0 and the summary at child 1.
        assertEquals("Chess", ((TextView) ((Pa) page).controller.page.getChildAt(0)).getText().toString());
        assertEquals("Play chess", ((TextView) ((Pa) page).controller.page.getChildAt(1)).getText().toString());

        // Tag 21 shows a toast naming the app. Tags 11 and 22 each open a share chooser.
        click(page, 21);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Chess"));
        click(page, 11);
        // The expected text is the share title plus two spaces, a newline, the summary plus a
        // space, a newline, then the link.
        assertTrue(sharedText(page).startsWith("Try Chess  \nPlay chess \nhttp://127.0.0.1:1/chess.apk"));
        click(page, 22);
        assertTrue(sharedText(page).contains("Chess"));

        // offline: the item is kept as a Record under its package name
        shadowOf(page.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network, tag 4 stores the item as JSON under its package name and starts
        // no activity.
        click(page, 4);
        String record = page.getSharedPreferences(RecordStore.PREFS, 0).getString("org.chess", null);
        assertTrue(record.contains("\"host\":\"Chess\""));
        assertTrue(record.contains("\"id\":\"42\""));
        // The same click also sets AppUtils.initialized.
        assertTrue(AppUtils.initialized);
        assertNull(shadowOf(page).getNextStartedActivity());

        // a downloaded file is opened
        File file = UpdateHelper.getDownloadFile(page, "org.chess" + StringDecoder.decode("\u00cc\u00d7\u00e1\u012e"), "42");
        // The file UpdateHelper names for this package and id now exists, so the next tag-4 click
        // opens it with ACTION_VIEW instead of saving a record.
        assertTrue(file.createNewFile());
        click(page, 4);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(file, new File(open.getData().getPath()));

        // Tag 23 replaces its own button: the clicked view is detached, and a new view with the
        // same tag is in the tree.
        View reload = click(page, 23);
        assertNull(reload.getParent());
        assertNotNull(page.getWindow().getDecorView().findViewWithTag(Integer.valueOf(23)));

        // Tag 0 broadcasts the launcher's install-shortcut Intent under the app name and finishes
        // the page. The test checks the last broadcast because others may come before it.
        click(page, 0);
        List<Intent> broadcasts = shadowOf(page.getApplication()).getBroadcastIntents();
        Intent shortcut = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Chess", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertTrue(page.isFinishing());
    }

    @Test
    public void dialItemInServiceModeStartsTheServiceAndDials() {
        // With type 9 and service mode on, tag 1 starts ExampleService, then a dial Intent whose
        // number ends with the digits in the link.
        ExampleActivity page = open(9, "tel ù5551234û", true);
        click(page, 1);
        assertEquals(ExampleService.class.getName(), shadowOf(page).getNextStartedService().getComponent().getClassName());
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().endsWith("5551234"));
    }
}
