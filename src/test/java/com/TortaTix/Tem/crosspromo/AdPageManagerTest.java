package com.TortaTix.Tem.crosspromo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPageManagerTest {

    @Test
    public void handlersReadEveryValueUnderTheOneHiddenKey() {
        AdPageManager manager = new AdPageManager(RuntimeEnvironment.getApplication());
        manager.postMessage(-1, "first");
        manager.postMessage(-1, "second");
        shadowOf(Looper.getMainLooper()).idle();
        // level and message share the key "": the message wins and the level reads as 0, so each
        // message goes to the top instead of being appended
        assertEquals("second", ((TextView) manager.page.messages.getChildAt(0)).getText().toString());
        assertEquals("first", ((TextView) manager.page.messages.getChildAt(1)).getText().toString());

        // the serial number reads back as the percentage, the flags as false
        manager.currentTask.serialNumber = 7;
        manager.postProgress(7, true, false, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", manager.page.status.getText().toString());
        manager.currentTask.serialNumber = 40;
        manager.postProgress(7, true, false, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40", manager.page.status.getText().toString());
    }
}
