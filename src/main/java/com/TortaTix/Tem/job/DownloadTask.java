/*
 * Downloads one URL into a local file and keeps CacheManager informed of its progress, with
 * support for restarting and resuming. The task registers itself as the listener of an HttpTask.
 * When it sees a 200 status while in state 1 or 2, it streams the body into a temporary file
 * beside the target and renames that file onto the target once the stream ends. Statuses -3 and
 * -4, and exceptions while saving, go through retry, which builds a fresh connection up to thirty
 * times before setting state 5. Every state change passes through setState, which updates the
 * manager and notifies the callback.
 */
package com.TortaTix.Tem.job;

import android.content.Context;

import com.TortaTix.Tem.spsft.cswsx.net.HttpTask;
import com.TortaTix.Tem.spsft.cswsx.net.NetTask;
import com.TortaTix.Tem.spsft.cswsx.net.RequestData;
import com.TortaTix.Tem.spsft.cswsx.net.TaskListener;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;

public class DownloadTask implements TaskListener {
    private int retryCount;
    /**
     * Number of restarts retry allows before it gives up and sets state 5.
     */
    private int maxRetries = 30;
    private DownloadCallback callback;
    private Object tag;
    private NetTask connection;
    private BufferedInputStream inputStream;
    private CacheManager manager;
    private File file;
    private String url;
    private String responseInfo;
    /**
     * Bytes of the current target present on disk. It is seeded from the partial file when
     * resuming and grows with each write in saveStream.
     */
    private int downloadedBytes;
    private String name;
    /**
     * 1 asks for a resumed download from the partial file's size; any other value downloads from
     * byte 0.
     */
    private int resumable;
    private String fileId;
    /**
     * -1 means the total length has not yet been read from response headers. fetchTotalLength only
     * reads the headers while it holds -1.
     */
    private int totalLength;
    /**
     * 0 is set by pause, 1 by start and restart, 2 on a 200 response, 4 on a full read and 5 when
     * retries run out. 3 can arrive only through a restored CacheEntry.
     */
    private int state;

    public DownloadTask(String url, File file, int resumable) {
        this.file = file;
        this.url = url;
        connection = new HttpTask(CacheManager.getInstance().context, new RequestData(url));
        totalLength = -1;
        state = 0;
        this.resumable = resumable;
        // file and resumable must be assigned before this call, because applyHeaders reads both to
        // size the partial file.
        setup();
    }

    /**
     * This restores a task from a CacheEntry. No listener is registered and no headers are applied
     * here; start() and restart() do both.
     */
    DownloadTask(Context context, CacheEntry cache) {
        connection = new HttpTask(context, new RequestData(cache.url));
        manager = CacheManager.getInstance();
        url = cache.url;
        file = new File(cache.filePath);
        downloadedBytes = cache.downloadedBytes;
        totalLength = cache.totalLength;
        state = cache.status;
        responseInfo = cache.responseInfo;
        name = cache.name;
        resumable = cache.resumable;
        fileId = cache.fileId;
    }

    /**
     * Registers this task as the connection's listener and puts the request headers on it. This
     * must run again for every new HttpTask, since a fresh connection has neither.
     */
    private void setup() {
        connection.setListener(this);
        applyHeaders();
        manager = CacheManager.getInstance();
    }

    /**
     * Drops the old connection and queues a fresh request for the same URL. When called from
     * saveStream's catch, the old connection is cancelled afterwards by that method's finally
     * block through its saved reference.
     */
    private void restart() {
        connection = new HttpTask(CacheManager.getInstance().context, new RequestData(url));
        applyHeaders();
        setup();
        setState(1);
        manager.acquire(this);
    }

    /**
     * Headers are fixed per request, except for the one built from the partial file's size. That
     * one makes a resumed request depend on the temporary file's current length, and it also
     * resets downloadedBytes to match.
     */
    private void applyHeaders() {
        if (connection != null) {
            connection.getRequest().putHeader(StringDecoder.decode("\u00df\u00d9\u00d4\u0128\u00e9\u0129"), StringDecoder.decode("\u0107\u00e3\u00d2\u012a\u00de\u00e4\u0103\u00eb\u012d\u00e9\u00be\u00df\u00de\u0124\u00e0\u011a\u00cb\u00ec\u0137\u0122\u0105\u00a2\u0091\u012c\u00e6\u0116\u0103\u00e7\u00f6\u012d\u0108\u00e6\u00d6\u012a\u00a5\u00d5\u0105\u00ef\u0128\u0124\u0103\u00a5\u00e1\u012d\u00e9\u011a\u0103\u00ae\u00e7\u011e\u010e\u00e6\u00dd\u012c\u00dc\u0116\u0110\u00eb\u0136\u012b\u00cd\u00ee\u009e\u0136\u00e1\u0124\u00ff\u00ed\u013e\u011e\u0114\u00db\u009e\u0129\u00e5\u0116\u010f\u00ea\u00f3\u00dd\u00ff\u00e6\u00e1\u012f\u00e2\u0118\u00fd\u00f6\u0130\u012c\u010c\u00a5\u00e9\u0124\u00e6\u0121\u00c7\u00fa\u0134\u0129\u00ca\u0096\u00d2\u0133\u00e9\u0121\u0105\u00e5\u0128\u0131\u0107\u00e5\u00df\u00f2\u00ef\u0123\u0100\u00b0\u0134\u0130\u00cb\u00ee\u00e1\u0136\u00dd\u0124\u00ff\u00f7\u0134\u0122\u010c\u00ea\u009d\u00e3\u00da\u0125\u010c\u00ee\u0130\u0120\u00ff\u00ea\u00da\u0132\u00e7\u00e4\u0114\u00af\u0134\u0130\u00cb\u00ee\u00d3\u0124\u00e9\u00e1\u00bc\u00e3\u0137\u012d\u010a\u00df\u00d4\u0124\u00ed\u011e\u010b\u00f0\u00f6\u0135\u00cb\u00e3\u00e4\u00f0\u00da\u0125\u010c\u00ee\u0130\u0120\u00ff\u00ea\u00da\u0132\u00e7\u00e1\u00bc\u00e3\u0137\u012d\u010a\u00df\u00d4\u0124\u00ed\u011e\u010b\u00f0\u00f6\u0133\u010c\u00da\u009f\u0130\u00ec\u00e2\u0101\u00fa\u012a\u0122\u010a\u00a2\u0091\u0124\u00e9\u0125\u0108\u00eb\u012a\u011e\u0112\u00df\u00e0\u0131\u00a8\u012b\u010a\u00e6\u00f5\u012a\u0111\u00a3\u00e1\u0132\u00f0\u011a\u010e\u00f2\u0136\u0126\u010c\u00ea\u009d\u00e3\u00da\u0125\u010c\u00ee\u0130\u0120\u00ff\u00ea\u00da\u0132\u00e7\u00e4\u0109\u00f5\u013e\u012c\u0110\u00da\u009d\u00e3\u00a3\u00e4\u00c6"));
            connection.getRequest().putHeader(StringDecoder.decode("\u00df\u00d9\u00d4\u0128\u00e9\u0129\u00c9\u00ce\u0128\u012b\u0105\u00eb\u00d2\u012a\u00de"), StringDecoder.decode("\u0118\u00de\u009e\u0106\u00c7"));
            connection.getRequest().putHeader(StringDecoder.decode("\u00e1\u00de\u00d2\u0135\u00ec\u011a\u0110"), StringDecoder.decode("\u00f3\u00ca\u00b7\u00f0\u00b1"));
            if (resumable == 1) {
                // continue from the size of the partial local file
                long length = getLocalFileSize();
                downloadedBytes = (int) length;
                // The value is the local length placed between two decoded fragments. For example,
                // a 1000-byte partial file gives the first fragment followed by 1000 and then the
                // second fragment.
                String headerValue = StringDecoder.decode("\u0100\u00ef\u00e5\u0128\u00ec\u00f2") + length + StringDecoder.decode("\u00cb");
                connection.getRequest().putHeader(StringDecoder.decode("\u00f0\u00d7\u00df\u012a\u00de"), headerValue);
            } else {
                connection.getRequest().putHeader(StringDecoder.decode("\u00f0\u00d7\u00df\u012a\u00de"), StringDecoder.decode("\u0100\u00ef\u00e5\u0128\u00ec\u00f2\u00cc\u00af"));
                downloadedBytes = 0;
            }
            connection.getRequest().putHeader(StringDecoder.decode("\u00f3\u00e9\u00d6\u0135\u00a6\u00f6\u0103\u00e7\u0135\u0131"), StringDecoder.decode("\u00eb\u00e5\u00eb\u012c\u00e5\u0121\u00fd\u00b1\u00fb\u00eb\u00ce\u0096\u0099\u0126\u00e8\u0122\u010c\u00e3\u013b\u0126\u0100\u00e2\u00d6\u00fe\u0099\u0102\u00ef\u00cb\u010c\u00dd\u00d6\u00a4\u00a1\u00fe\u0099\u010c\u0105\u00f0\u012b\u012c\u0115\u00e9\u0091\u0111\u00cd\u00d5\u00d1\u00b0\u00f9\u00f8\u00be\u00ca\u00e3\u012c\u00dd\u011a\u010a\u00f6\u00f6\u00f1\u00cc\u00a6\u00ac\u00e3\u00a7\u0103\u00e1\u00d6\u00e7\u0100\u00ea\u00c8\u0091\u00f4\u00a7\u00e6\u00ca\u00b6\u00fa\u00ef\u00d0\u00b1\u0091\u00f1\u00c7\u00fa\u00f0\u00a2\u010a\u0109\u00f0\u0096\u00a3\u00f1\u00a9\u00e3\u00d1\u00b2\u00fe\u00ef\u00d5\u00b1\u0091\u00f1\u00c7\u00fa\u00f0\u00a2\u010a\u0109\u00f0\u0096\u00a4\u00f1\u00a9\u00e3\u00cc\u00b6\u00fc\u00ed\u00d4\u00a4\u00a4\u00f3\u00b4\u00d5\u00ca\u00d0\u010c\u0111\u00be\u00b9\u00bd\u0115\u0099\u00e8\u00ca\u00b2\u00f5\u00f1\u00d3\u00a6\u00a7\u00f1\u00ab\u00e6\u00d1\u00b4\u0102\u00dd\u00cc\u00c4\u00b6\u0117\u0099\u00f8\u00e8\u00d4\u00e7\u00f0\u00cc\u00ab\u009f\u00f6\u00a9\u00ec\u00ce\u00bb\u00f0"));
            connection.getRequest().putHeader(StringDecoder.decode("\u00e1\u00e5\u00df\u0131\u00de\u0118\u0110\u00eb\u0136\u012b"), StringDecoder.decode("\u00e9\u00db\u00d6\u0133\u00a6\u00f6\u0108\u00eb\u013d\u0122"));
        }
    }

    public String getFileId() {
        return fileId;
    }

    /**
     * Repeating the current state is ignored, so the manager and callback hear each change only
     * once.
     */
    public void setState(int state) {
        if (state != this.state) {
            this.state = state;
            // pause() re-enters setState(0). The callback therefore sees 0 before this call
            // reports state, the field ends at 0, and the task is removed from the manager.
            if ((state == 4 && manager.getLoaded()) || (state == 5 && manager.getRunning())) {
                pause();
            } else {
                manager.update(this);
            }
            if (callback != null) {
                callback.setTaskStatus(this, state);
            }
        }
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStatusChanged(NetTask task, int status) {
        // Switches on the task's own state, not the network status. Responses arriving after a
        // pause (0) or after completion or failure (4, 5) are dropped.
        switch (state) {
            case 1:
            case 2:
                switch (status) {
                    case -4:
                    case -3:
                        // -3 and -4 consume one of the retry attempts. -2 is ignored, and any
                        // other non-200 status cancels the request without changing state.
                        retry(task.getError());
                        return;
                    case -2:
                        return;
                    case 200:
                        setState(2);
                        this.inputStream = new BufferedInputStream(task.getStream(), 409600);
                        // Resetting to -1 forces fetchTotalLength to reread the headers of this
                        // response rather than return a length kept from an earlier attempt or a
                        // restored cache entry.
                        totalLength = -1;
                        totalLength = fetchTotalLength();
                        // Saving runs inside this listener call, so the call returns only after
                        // the stream ends, stops or fails.
                        saveStream(this.inputStream);
                        return;
                    default:
                        task.cancel();
                        return;
                }
            default:
                return;
        }
    }

    private void saveStream(InputStream stream) {
        NetTask current = connection;
        RandomAccessFile raf = null;
        try {
            // data goes to a temporary file beside the target and is moved onto it once complete
            File temp = new File(file.getAbsolutePath() + StringDecoder.decode("\u00cc\u00ea\u00de\u0133"));
            File dir = temp.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file is opened without truncation. The seek below decides whether new bytes
            // append to existing data or start at position 0.
            raf = new RandomAccessFile(temp, StringDecoder.decode("\u0110\u00ed"));
            if (resumable == 1) {
                if (StringDecoder.decode("\u0100\u00ef\u00e5\u0128\u00ec").equalsIgnoreCase(connection.getHeaders().get(StringDecoder.decode("\u00df\u00d9\u00d4\u0128\u00e9\u0129\u00c9\u00d4\u0128\u012b\u0105\u00db\u00e4")))) {
                    String headerValue = connection.getHeaders().get(StringDecoder.decode("\u00e1\u00e5\u00df\u0137\u00de\u0123\u0110\u00af\u0119\u011e\u010c\u00dd\u00d6"));
                    if (headerValue != null) {
                        // the server's offset has to match the partial file
                        if (Integer.parseInt(headerValue.substring(6).split(StringDecoder.decode("\u00f9\u00a3\u00a0\u0120"))[0]) != raf.length()) {
                            throw new RuntimeException(StringDecoder.decode("\u7fef\u7f52\u9045\u57a1\u6626\u716e\u660c\u63f0\u4ed4\u6c20\u790c"));
                        }
                        raf.seek(raf.length());
                    }
                } else {
                    // Clearing resumable before the catch below retries makes the restarted
                    // request take the non-resumable branch of applyHeaders, so the download starts
                    // over from byte 0.
                    resumable = 0;
                    throw new RuntimeException(StringDecoder.decode("\u67ab\u5317\u56d9\u4ed0\u65a8\u63b6\u6649\u713b\uffd3\u928a\u664e\u4e81\u8fee"));
                }
            }
            int count = 0;
            // A buffer of about 4 MB is allocated on each save attempt. count can be smaller than
            // the buffer, so only the first count bytes are written.
            byte[] buffer = new byte[4096000];
            // The loop also stops when state leaves 2, for example after pause() sets 0. count is
            // -1 only when the stream ends on its own, so only a full read reaches state 4.
            while (state == 2 && (count = stream.read(buffer)) != -1) {
                raf.write(buffer, 0, count);
                downloadedBytes += count;
                if (callback != null) {
                    // The callback receives the size of this chunk, not the running total; the
                    // total is in downloadedBytes.
                    callback.setTaskProgress(this, count);
                }
            }
            if (count == -1) {
                temp.renameTo(file);
                setState(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
            retry(e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This save's connection is cancelled whether saving ended normally, stopped or failed;
            // a retry has already put a new one in its place.
            current.cancel();
        }
    }

    private void retry(Exception ex) {
        // For example, failures one to thirty each restart the request. The thirty-first resets
        // the counter to 0 and sets state 5, so a later retryIfFailed has a full budget again.
        if (retryCount < maxRetries) {
            retryCount++;
            restart();
            return;
        }
        retryCount = 0;
        setState(5);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NetTask getConnection() {
        return connection;
    }

    public File getFile() {
        return file;
    }

    public void start() {
        // A target file already on disk counts as finished, and no request is made.
        if (fileExists()) {
            setState(4);
            return;
        }
        // Only an idle task (state 0) is queued; calls in any other state do nothing.
        switch (state) {
            case 0:
                // Needed for a task built from a CacheEntry, whose connection has no listener or
                // headers until now.
                setup();
                DownloadTask task = manager.find(this);
                if (task != null) {
                    // an equal task that is still queued and unfinished is left alone
                    if (!manager.contains(this) || task.state == 4 || task.state == 5) {
                        if (file != null) {
                            downloadedBytes = resumable == 1 ? (int) getLocalFileSize() : 0;
                            setState(1);
                            manager.add(this);
                            return;
                        }
                        return;
                    }
                    return;
                }
                downloadedBytes = resumable == 1 ? (int) getLocalFileSize() : 0;
                setState(1);
                manager.add(this);
                return;
            default:
                return;
        }
    }

    /**
     * Restarts only from state 3 or 5. The retry count is not touched here, and it is already 0
     * after a move to state 5.
     */
    public void retryIfFailed() {
        switch (state) {
            case 3:
            case 5:
                restart();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DownloadTask)) {
            return false;
        }
        DownloadTask other = (DownloadTask) o;
        String url = getUrl();
        if (url == null || file == null || !url.equals(other.getUrl()) || !file.equals(other.getFile())) {
            return false;
        }
        return true;
    }

    /**
     * Setting 0 first makes the read loop in saveStream stop after its current read. Removal from
     * the manager follows the state change.
     */
    public void pause() {
        setState(0);
        manager.remove(this);
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the cached value unless it is -1, the connection answered 200 and the header is
     * present. It then parses the text after the last separator, so that text must be a decimal
     * int or parseInt throws.
     */
    public int fetchTotalLength() {
        if (connection == null) {
            return totalLength;
        }
        if (totalLength != -1 || connection.getStatus() != 200) {
            return totalLength;
        }
        Map<String, String> headers = connection.getHeaders();
        if (headers == null) {
            return totalLength;
        }
        String headerValue = headers.get(StringDecoder.decode("\u00e1\u00e5\u00df\u0137\u00de\u0123\u0110\u00af\u0119\u011e\u010c\u00dd\u00d6"));
        if (headerValue == null) {
            return totalLength;
        }
        totalLength = Integer.parseInt(headerValue.substring(headerValue.lastIndexOf(StringDecoder.decode("\u00cd")) + 1).trim());
        return totalLength;
    }

    public int getDownloadedBytes() {
        return downloadedBytes;
    }

    public String getResponseInfo() {
        // Read once from a 200 response and cached. A restored task already holds the value from
        // its CacheEntry, so its headers are never consulted.
        if (responseInfo == null && connection.getStatus() == 200) {
            Map<String, String> headers = connection.getHeaders();
            if (headers == null) {
                return null;
            }
            responseInfo = headers.get(StringDecoder.decode("\u0104\u00df\u00dd\u0128\u00e7\u0116\u0109\u00e7"));
        }
        return responseInfo;
    }

    public String getName() {
        return name;
    }

    public int getResumable() {
        return resumable;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Same temporary path as saveStream, since getAbsoluteFile() converts to the same absolute
     * path string. Returns 0 when no regular file exists there, so a resumed request then starts
     * from byte 0.
     */
    public long getLocalFileSize() {
        File temp = new File(file.getAbsoluteFile() + StringDecoder.decode("\u00cc\u00ea\u00de\u0133"));
        if (!temp.exists() || !temp.isFile()) {
            return 0;
        }
        return temp.length();
    }

    public boolean fileExists() {
        if (file != null) {
            return file.exists();
        }
        return false;
    }

    @Override
    public String toString() {
        // Joins URL, file, state, downloaded bytes and total length with decoded separators, for
        // logging.
        return StringDecoder.decode("\u00f9") + getUrl() + StringDecoder.decode("\u00be") + file + StringDecoder.decode("\u00be") + state + StringDecoder.decode("\u00be") + downloadedBytes + StringDecoder.decode("\u00be") + totalLength + StringDecoder.decode("\u00fb");
    }
}
