package com.TortaTix.Tem.device.info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DownloadLauncherTest {

    /**
     * DownloadManager keeps its tasks in a database whose name and SQL are hidden: with the name
     * hidden ("") Android cannot even find the database's file.
     */
    @Test
    public void startDownloadReachesDownloadManagerWhichCannotOpenItsRecords() {
        try {
            DownloadLauncher.getInstance().startDownload(RuntimeEnvironment.getApplication(), "app-1", 1);
            fail();
        } catch (StringIndexOutOfBoundsException e) {
            String trace = java.util.Arrays.toString(e.getStackTrace());
            assertTrue(trace.contains("getDatabasePath"));
            assertTrue(trace.contains("download.callback.TaskDao.loadAll"));
        }
    }
}
