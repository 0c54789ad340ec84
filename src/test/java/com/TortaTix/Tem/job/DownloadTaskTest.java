/*
 * Runs DownloadTask against a local socket server that logs each request line and answers every
 * request with a fixed 9-byte 200 response. One test checks the retry-then-fail path with its
 * state sequence and request count. Another checks that a task rebuilt from a CacheEntry reaches
 * state 2 after start. A third checks that a task whose file already exists completes
 * synchronously without any request.
 */
package com.TortaTix.Tem.job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private ServerSocket server;
    private String url;
    /**
     * Both lists are written by other threads and read by the test thread, hence copy-on-write
     * lists.
     */
    private final List<String> requests = new CopyOnWriteArrayList<String>();
    private final List<Integer> states = new CopyOnWriteArrayList<Integer>();
    /**
     * Records each state change in arrival order and ignores progress.
     */
    private final DownloadCallback callback = new DownloadCallback() {
        @Override
        public void setTaskStatus(DownloadTask task, int state) {
            states.add(state);
        }

        @Override
        public void setTaskProgress(DownloadTask task, long bytes) {
        }
    };

    @Before
    public void setUp() throws Exception {
        // Creates the CacheManager instance with the application context so that the later
        // no-argument getInstance call finds it.
        CacheManager.getInstance(RuntimeEnvironment.getApplication());
        // A bare HTTP server: it takes whatever header names the task sends and answers 200.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // Port 0 in the line above lets the system pick a free loopback port, which is read back
        // here.
        url = "http://127.0.0.1:" + server.getLocalPort() + "/app.apk";
        new Thread(() -> {
            try {
                while (true) {
                    try (Socket socket = server.accept()) {
                        // ISO-8859-1 maps each byte to one char, so the request line reads back
                        // unchanged.
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
                        requests.add(in.readLine());
                        // Reads through the headers up to the blank line so the whole request is
                        // consumed before the answer is written.
                        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        }
                        // Content-Length 9 matches the nine body bytes. "Connection: close" tells
                        // the client not to reuse the socket, which try-with-resources closes
                        // after each answer.
                        socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 9\r\nConnection: close\r\n\r\napk-bytes".getBytes());
                    }
                }
            } catch (IOException closed) {
            }
        }).start();
    }

    @After
    public void tearDown() throws IOException {
        // Closing the socket makes accept throw, which ends the server thread.
        server.close();
    }

    /** The hidden file mode stops every save, so the task retries 30 times, then fails (5). */
    @Test
    public void startFetchesThroughCacheManagerAndEndsFailedOnTheHiddenFileMode() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl/app.apk");
        DownloadTask task = new DownloadTask(url, file, 1);
        task.setCallback(callback);
        task.start();
        // Waits up to 10 s (200 × 50 ms) for state 5.
        for (int i = 0; i < 200 && task.getState() != 5; i++) {
            Thread.sleep(50);
        }
        assertEquals(5, task.getState());
        // 31 requests: the first try plus 30 retries.
        assertEquals(31, requests.size());
        assertEquals("GET /app.apk HTTP/1.1", requests.get(0));
        // The states begin with 1, then 2, and end with 5.
        assertEquals(Integer.valueOf(1), states.get(0));
        assertEquals(Integer.valueOf(2), states.get(1));
        assertEquals(Integer.valueOf(5), states.get(states.size() - 1));
        // The failed task stays registered in CacheManager.
        assertTrue(CacheManager.getInstance().contains(task));
        // No file is left at the target path.
        assertTrue(!file.exists());
    }

    /** A task restored from its cache entry hears the response of its request once started. */
    @Test
    public void aRestoredTaskHearsItsResponse() throws Exception {
        CacheEntry entry = new CacheEntry();
        entry.url = url;
        entry.filePath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl/restored.apk").getPath();
        DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication(), entry);
        task.setCallback(callback);
        task.start();
        // Waits up to 5 s for the second state change.
        for (int i = 0; i < 100 && states.size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(Integer.valueOf(2), states.get(1));
    }

    @Test
    public void anExistingFileCompletesAtOnce() throws Exception {
        // createTempFile leaves an empty file in place before the task starts.
        File file = File.createTempFile("done", ".apk");
        DownloadTask task = new DownloadTask(url, file, 0);
        task.setCallback(callback);
        task.start();
        // start on an existing file sets state 4 before it returns, so there is no waiting.
        assertEquals(4, task.getState());
        // Exactly one state, 4, is reported.
        assertEquals("[4]", states.toString());
        assertTrue(requests.isEmpty());
    }
}
