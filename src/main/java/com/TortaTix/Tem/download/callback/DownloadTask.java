/*
 * Downloads one URL into a local file by reading the body of an HttpClient2 response into a
 * temporary file next to the target, then renaming it once the stream ends. start() registers the
 * task with the DownloadManager singleton, and the response reports back through onResponse. A 200
 * reply moves the task to state 2 and streams bytes through saveStream. Failures go through
 * retryOrFail, which either rebuilds the response in reset() or marks the task failed. The state
 * field is shared by every path: the read loop runs only while it is 2, and pause() stops the loop
 * by setting it to 0.
 */
package com.TortaTix.Tem.download.callback;

import android.content.Context;

import com.TortaTix.Tem.sdk.core.http.HttpClient2;
import com.TortaTix.Tem.sdk.core.http.Request;
import com.TortaTix.Tem.sdk.core.http.Response;
import com.TortaTix.Tem.sdk.core.http.ResponseListener;
import com.TortaTix.Tem.sdk.crosspromo.codec.Constants;
import com.TortaTix.Tem.sdk.core.util.Reporter;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;

public class DownloadTask implements ResponseListener {

	/**
	 * Replaced on every reset(), so callers holding an earlier Response may hold one that is
	 * already closed.
	 */
	private Response response;
	private BufferedInputStream in;
	private TaskListener listener;
	private File file;
	private String url;
	/**
	 * 0 is set by pause and at creation, 1 when queued, 2 while receiving, 4 on completion and 5
	 * once retries run out; retry() also accepts 3.
	 */
	private int state;
	/**
	 * -1 means unknown; getTotalBytes() only parses the response headers while it is -1.
	 */
	private int totalBytes;
	private int downloadedBytes;
	private String headerValue;
	private String name;
	/**
	 * 1 resumes from the bytes already in the temporary file; any other value restarts from zero.
	 * saveStream may drop it to 0.
	 */
	private int mode;
	private Object tag;
	private String token;
	private long createdTime;

	private int retryCount;
	/**
	 * Up to 30 rebuilds happen, for retryCount 0 through 29; the next failure sets state 5 and
	 * clears the counter.
	 */
	private int maxRetries = 30;

	private DownloadManager manager;

	/**
	 * Restores a stored task. initialize() is not called here, so no listener or headers are set
	 * until start() or reset().
	 */
	DownloadTask(Context context, TaskInfo record) {

		Request newRequest = new Request(record.url);

		response = new HttpClient2(context, newRequest);

		manager = DownloadManager.getInstance();

		url = record.url;

		this.file = new File(record.filePath);

		this.downloadedBytes = record.progress;
		this.totalBytes = record.totalBytes;
		this.state = record.status;
		this.headerValue = record.eTag;
		this.name = record.name;
		this.mode = record.mode;
		this.token = record.token;
		this.createdTime = record.createdAt;
	}

	/**
	 * A new task begins in state 0 with an unknown size and the current time as its creation time.
	 * Unlike the restoring constructor, it calls initialize() at once.
	 */
	public DownloadTask(String url, File file, int mode) {

		this.file = file;

		this.url = url;

		response = new HttpClient2(DownloadManager.getInstance().context, new Request(url));

		this.totalBytes = -1;
		this.state = 0;
		this.mode = mode;

		this.createdTime = System.currentTimeMillis();

		initialize();
	}

	/**
	 * Binds this task as the response's listener and sets one request header from the mode. This
	 * must run on each fresh response, or onResponse would never be called for it.
	 */
	private void initialize() {

		response.setResponseListener(this);

		if (mode == 1) {

			// The offset is the size of the temporary file, so a resume appends after what is
			// already on disk.
			long length = getLocalLength();
			// The long length is cast to int, so downloadedBytes only tracks sizes up to
			// Integer.MAX_VALUE.
			downloadedBytes = (int) length;

			String range = StringDecoder.decode("\u0100\u00ef\u00e5\u0128\u00ec\u00f2") + length
					+ StringDecoder.decode("\u00cb");

			response.getRequestHeaders().put(StringDecoder.decode("\u00f0\u00d7\u00df\u012a\u00de"), range);

			Reporter.log(StringDecoder.decode("\u7f5d\u7a81\u54a0\u536b\u666f\u96a9") + System.currentTimeMillis());
			Reporter.log(StringDecoder.decode("\u0112\u00d7\u00e4\u012e\u0099\u6008\u52e9\u7fd3\u7fa3\u7373\u609f")
					+ getName());
		} else {
			downloadedBytes = 0;
			response.getRequestHeaders().put(StringDecoder.decode("\u00f0\u00d7\u00df\u012a\u00de"),
					StringDecoder.decode("\u0100\u00ef\u00e5\u0128\u00ec\u00f2\u00cc\u00af"));
		}

		manager = DownloadManager.getInstance();
	}

	/**
	 * Writes the stream into the temporary file. In mode 1 it first checks that the server
	 * accepted the resume and that its reported start offset matches the partial file.
	 */
	private void saveStream(InputStream ins) {

		Response current = response;
		RandomAccessFile raf = null;
		try {
			// Path is the target's absolute path plus a decoded suffix, the same file
			// getLocalLength() measures.
			File tmp = new File(file.getAbsolutePath() + StringDecoder.decode("\u00cc\u00ea\u00de\u0133"));
			File tmpParent = tmp.getParentFile();
			if (!tmpParent.exists()) {
				tmpParent.mkdirs();
			}
			raf = new RandomAccessFile(tmp, StringDecoder.decode("\u0110\u00ed"));
			// A RandomAccessFile starts at offset 0, so without the seek below, writes overwrite
			// from the beginning.
			int len = 0;

			if (mode == 1) {

				String statusValue = response.getResponseHeaders()
						.get(StringDecoder.decode("\u00df\u00d9\u00d4\u0128\u00e9\u0129\u00c9\u00d4\u0128\u012b\u0105\u00db\u00e4"));
				if (!StringDecoder.decode("\u0100\u00ef\u00e5\u0128\u00ec").equalsIgnoreCase(statusValue)) {

					// The throw abandons this stream and the catch below retries. Dropping to mode 0
					// first makes the rebuilt request start from zero.
					mode = 0;

					throw new RuntimeException(Constants.RESUME_REJECTED);
				}

				// The resumed range must start where the partial file ends
				String contentRng = response.getResponseHeaders()
						.get(StringDecoder.decode("\u00e1\u00e5\u00df\u0137\u00de\u0123\u0110\u00af\u0119\u011e\u010c\u00dd\u00d6"));
				String temp = null;
				if (contentRng != null) {
					// The text after the sixth character is split, and its first part is the start
					// offset. For example, a first part of "1000" with a 1000-byte temporary file
					// seeks to 1000, while "900" throws. A parse failure also lands in the catch
					// and retries.
					temp = contentRng.substring(6);
					String[] parts = temp.split(StringDecoder.decode("\u00f9\u00a3\u00a0\u0120"));
					temp = parts[0];
					int lens = Integer.parseInt(temp);
					long length = raf.length();
					if (lens == length) {
						raf.seek(length);
					} else {
						throw new RuntimeException(Constants.RANGE_MISMATCH);
					}
				}

			}

			// A 400 KiB buffer (409600 bytes), the same size as the BufferedInputStream wrapped in
			// onResponse.
			byte[] buffer = new byte[1024 * 400];
			// The state is checked before each read, so pause() or a state change ends the loop
			// after the current chunk at most.
			while (state == 2 && (len = ins.read(buffer)) != -1) {
				raf.write(buffer, 0, len);
				downloadedBytes += len;

				if (listener != null) {
					listener.onBytesProgress(this, len);
				}
			}

			// len is -1 only when the stream was fully drained. A loop that stopped because the
			// state changed leaves len at the last chunk size, or at 0 if nothing was read, so the
			// partial file keeps its name.
			if (len == -1) {
				tmp.renameTo(file);
				setState(4);
				Reporter.log(StringDecoder.decode("\u5c2a\u6286") + System.currentTimeMillis());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			retryOrFail(ex);
		} finally {
			// raf is only closed when ins is non-null. This save's response is closed in every
			// case; a retry has already put a new one in its place.
			if (ins != null) {
				try {
					ins.close();
					if (raf != null) {
						raf.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

			current.close();
		}
	}

	private void retryOrFail(Exception ex) {

		// Post-increment: the check uses the old count, so the first failure compares 0 with 30.
		if (retryCount++ < maxRetries) {
			reset();
		} else {
			retryCount = 0;

			setState(5);

		}
	}

	public String getToken() {

		return this.token;
	}

	/**
	 * Does nothing when the state is unchanged. Operator precedence groups this as (4 and manager
	 * paused) or (5 and manager running). In that case pause() runs, its nested setState(0)
	 * notifies the listener with 0 first, and then this call notifies with the original 4 or 5
	 * while the field stays 0.
	 */
	void setState(int state) {

		if (state != this.state) {

			this.state = state;

			if (state == 4 && manager.getPaused() || state == 5 && manager.getRunning()) {
				pause();
			} else {

				manager.updateTask(this);
			}

			if (listener != null) {
				listener.onProgress(this, state);
			}

		}

	}

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(Response response, int httpState) {

		// Callbacks are ignored unless the task is queued or receiving, so a paused or finished
		// task drops late responses.
		switch (state) {
		case 1:
		case 2:
			switch (httpState) {
			case Response.CANCELLED:
				break;
			case 200: {
				setState(2);

				in = new BufferedInputStream(
						response.getInputStream(), 1024 * 400);

				// Cleared first so getTotalBytes() parses the new response instead of returning a
				// stale size.
				totalBytes = -1;

				// A non-numeric header tail throws NumberFormatException here, before saveStream
				// runs.
				this.totalBytes = getTotalBytes();

				saveStream(in);
				break;
			}

			// FAILED and TIMED_OUT count against the retry budget. CANCELLED is ignored, and any
			// other code just closes the response.
			case Response.TIMED_OUT:
			case Response.FAILED:
				retryOrFail(response.getException());
				break;

			default: {
				response.close();

				break;
			}
			}
			break;
		default:
			break;
		}
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Response getResponse() {
		return response;
	}

	public File getFile() {
		return file;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	/**
	 * An existing target file finishes the task at once. Otherwise only state 0 does anything, so
	 * calling start() on a queued, active, finished or failed task is a no-op.
	 */
	public void start() {
		if (fileExists()) {

			setState(4);

		} else {

			switch (state) {
			case 0: {
				initialize();
				DownloadTask downloadTask = manager.findTask(this);

				if (downloadTask == null) {

					// No equal task is known to the manager, so the count restarts at 0, or in mode 1
					// at the partial file that new data is appended to.
					this.downloadedBytes = mode == 1 ? (int) getLocalLength() : 0;
					setState(1);

					manager.addTask(this);
				} else {

					// When the manager already holds an equal task, this one is still added unless
					// it is tracked and that task is neither finished (4) nor failed (5); the
					// target file must also be non-null.
					if (!(manager.isTaskTracked(this)
							&& downloadTask.state != 4 && downloadTask.state != 5)
							&& file != null) {
						setState(1);

						manager.addTask(this);
					}

				}
				break;
			}
			default:
				break;
			}
		}

	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof DownloadTask) {
			DownloadTask task = (DownloadTask) o;
			String otherUrl = task.getUrl();
			String ownUrl = getUrl();

			if (ownUrl != null && otherUrl != null && file != null
					&& ownUrl.equals(otherUrl) && file.equals(task.getFile())) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * Only states 3 and 5 are restarted; every other state is left as it is.
	 */
	public void retry() {
		switch (state) {
		case 3:
		case 5:
			reset();
			break;
		case 1:
		case 2:
		case 0:
		case 4:
		default:
			break;
		}
	}

	/**
	 * Builds a fresh response and sets its headers before initialize() binds the listener. The
	 * task then returns to state 1 and is handed to manager.stopTask.
	 */
	private void reset() {

		response = new HttpClient2(DownloadManager.getInstance().context, new Request(url));

		applyHeaders();

		initialize();

		setState(1);

		manager.stopTask(this);
	}

	/**
	 * Fills in several fixed request headers on the current response, plus the mode-dependent
	 * header that initialize() sets again afterwards under the same key.
	 */
	private void applyHeaders() {
		if (response != null) {

			response.getRequestHeaders().put(StringDecoder.decode("\u00df\u00d9\u00d4\u0128\u00e9\u0129"),
					StringDecoder.decode("\u0107\u00e3\u00d2\u012a\u00de\u00e4\u0103\u00eb\u012d\u00e9\u00be\u00df\u00de\u0124\u00e0\u011a\u00cb\u00ec\u0137\u0122\u0105\u00a2\u0091\u012c\u00e6\u0116\u0103\u00e7\u00f6\u012d\u0108\u00e6\u00d6\u012a\u00a5\u00d5\u0105\u00ef\u0128\u0124\u0103\u00a5\u00e1\u012d\u00e9\u011a\u0103\u00ae\u00e7\u011e\u010e\u00e6\u00dd\u012c\u00dc\u0116\u0110\u00eb\u0136\u012b\u00cd\u00ee\u009e\u0136\u00e1\u0124\u00ff\u00ed\u013e\u011e\u0114\u00db\u009e\u0129\u00e5\u0116\u010f\u00ea\u00f3\u00dd\u00ff\u00e6\u00e1\u012f\u00e2\u0118\u00fd\u00f6\u0130\u012c\u010c\u00a5\u00e9\u0124\u00e6\u0121\u00c7\u00fa\u0134\u0129\u00ca\u0096\u00d2\u0133\u00e9\u0121\u0105\u00e5\u0128\u0131\u0107\u00e5\u00df\u00f2\u00ef\u0123\u0100\u00b0\u0134\u0130\u00cb\u00ee\u00e1\u0136\u00dd\u0124\u00ff\u00f7\u0134\u0122\u010c\u00ea\u009d\u00e3\u00da\u0125\u010c\u00ee\u0130\u0120\u00ff\u00ea\u00da\u0132\u00e7\u00e4\u0114\u00af\u0134\u0130\u00cb\u00ee\u00d3\u0124\u00e9\u00e1\u00bc\u00e3\u0137\u012d\u010a\u00df\u00d4\u0124\u00ed\u011e\u010b\u00f0\u00f6\u0135\u00cb\u00e3\u00e4\u00f0\u00da\u0125\u010c\u00ee\u0130\u0120\u00ff\u00ea\u00da\u0132\u00e7\u00e1\u00bc\u00e3\u0137\u012d\u010a\u00df\u00d4\u0124\u00ed\u011e\u010b\u00f0\u00f6\u0133\u010c\u00da\u009f\u0130\u00ec\u00e2\u0101\u00fa\u012a\u0122\u010a\u00a2\u0091\u0124\u00e9\u0125\u0108\u00eb\u012a\u011e\u0112\u00df\u00e0\u0131\u00a8\u012b\u010a\u00e6\u00f5\u012a\u0111\u00a3\u00e1\u0132\u00f0\u011a\u010e\u00f2\u0136\u0126\u010c\u00ea\u009d\u00e3\u00da\u0125\u010c\u00ee\u0130\u0120\u00ff\u00ea\u00da\u0132\u00e7\u00e4\u0109\u00f5\u013e\u012c\u0110\u00da\u009d\u00e3\u00a3\u00e4\u00c6"));
			response.getRequestHeaders().put(StringDecoder.decode("\u00df\u00d9\u00d4\u0128\u00e9\u0129\u00c9\u00ce\u0128\u012b\u0105\u00eb\u00d2\u012a\u00de"),
					StringDecoder.decode("\u0118\u00de\u009e\u0106\u00c7"));
			response.getRequestHeaders().put(StringDecoder.decode("\u00e1\u00de\u00d2\u0135\u00ec\u011a\u0110"),
					StringDecoder.decode("\u00f3\u00ca\u00b7\u00f0\u00b1"));

			if (mode == 1) {
				long localLength = getLocalLength();
				this.downloadedBytes = (int) localLength;

				String range = StringDecoder.decode("\u0100\u00ef\u00e5\u0128\u00ec\u00f2") + localLength
						+ StringDecoder.decode("\u00cb");
				response.getRequestHeaders().put(StringDecoder.decode("\u00f0\u00d7\u00df\u012a\u00de"), range);
			} else {

				response.getRequestHeaders().put(StringDecoder.decode("\u00f0\u00d7\u00df\u012a\u00de"),
						StringDecoder.decode("\u0100\u00ef\u00e5\u0128\u00ec\u00f2\u00cc\u00af"));

				this.downloadedBytes = 0;
			}

			response.getRequestHeaders().put(StringDecoder.decode("\u00f3\u00e9\u00d6\u0135\u00a6\u00f6\u0103\u00e7\u0135\u0131"),
					StringDecoder.decode("\u00eb\u00e5\u00eb\u012c\u00e5\u0121\u00fd\u00b1\u00fb\u00eb\u00ce\u0096\u0099\u0126\u00e8\u0122\u010c\u00e3\u013b\u0126\u0100\u00e2\u00d6\u00fe\u0099\u0102\u00ef\u00cb\u010c\u00dd\u00d6\u00a4\u00a1\u00fe\u0099\u010c\u0105\u00f0\u012b\u012c\u0115\u00e9\u0091\u0111\u00cd\u00d5\u00d1\u00b0\u00f9\u00f8\u00be\u00ca\u00e3\u012c\u00dd\u011a\u010a\u00f6\u00f6\u00f1\u00cc\u00a6\u00ac\u00e3\u00a7\u0103\u00e1\u00d6\u00e7\u0100\u00ea\u00c8\u0091\u00f4\u00a7\u00e6\u00ca\u00b6\u00fa\u00ef\u00d0\u00b1\u0091\u00f1\u00c7\u00fa\u00f0\u00a2\u010a\u0109\u00f0\u0096\u00a3\u00f1\u00a9\u00e3\u00d1\u00b2\u00fe\u00ef\u00d5\u00b1\u0091\u00f1\u00c7\u00fa\u00f0\u00a2\u010a\u0109\u00f0\u0096\u00a4\u00f1\u00a9\u00e3\u00cc\u00b6\u00fc\u00ed\u00d4\u00a4\u00a4\u00f3\u00b4\u00d5\u00ca\u00d0\u010c\u0111\u00be\u00b9\u00bd\u0115\u0099\u00e8\u00ca\u00b2\u00f5\u00f1\u00d3\u00a6\u00a7\u00f1\u00ab\u00e6\u00d1\u00b4\u0102\u00dd\u00cc\u00c4\u00b6\u0117\u0099\u00f8\u00e8\u00d4\u00e7\u00f0\u00cc\u00ab\u009f\u00f6\u00a9\u00ec\u00ce\u00bb\u00f0"));
			response.getRequestHeaders().put(StringDecoder.decode("\u00e1\u00e5\u00df\u0131\u00de\u0118\u0110\u00eb\u0136\u012b"),
					StringDecoder.decode("\u00e9\u00db\u00d6\u0133\u00a6\u00f6\u0108\u00eb\u013d\u0122"));
		}
	}

	public void pause() {

		setState(0);

		manager.removeTask(this);
	}

	public int getState() {
		return state;
	}

	public int getTotalBytes() {
		// Parsed at most once per response, and only for status 200. The size is the trimmed text
		// after the last separator character, so a tail of " 2048" gives 2048.
		if (response != null && totalBytes == -1 && response.getStatusCode() == 200) {
			Map<String, String> headers = response.getResponseHeaders();
			if (headers != null) {
				String contentRng = headers
						.get(StringDecoder.decode("\u00e1\u00e5\u00df\u0137\u00de\u0123\u0110\u00af\u0119\u011e\u010c\u00dd\u00d6"));
				if (contentRng != null) {
					String temp = contentRng
							.substring(contentRng.lastIndexOf(StringDecoder.decode("\u00cd")) + 1).trim();
					totalBytes = Integer.parseInt(temp);
				}
			}
		}

		return totalBytes;
	}

	public int getDownloadedBytes() {
		return downloadedBytes;
	}

	public String getHeaderValue() {

		// Read lazily from a 200 response and cached. Once set, including from a restored record,
		// it is never read from the headers again.
		if (headerValue == null && response.getStatusCode() == 200) {
			Map<String, String> headers = response.getResponseHeaders();
			if (headers != null) {
				headerValue = headers.get(StringDecoder.decode("\u0104\u00df\u00dd\u0128\u00e7\u0116\u0109\u00e7"));
			}
		}
		return headerValue;
	}

	public int getMode() {
		return mode;
	}

	public String getUrl() {
		return url;
	}

	public Object getTag() {
		return tag;
	}

	/**
	 * Returns 0 when the temporary file is missing or is not a regular file, which makes a mode 1
	 * request start from the beginning.
	 */
	public long getLocalLength() {
		long length = 0;

		File file = new File(this.file.getAbsoluteFile() + StringDecoder.decode("\u00cc\u00ea\u00de\u0133"));

		if (file.exists() && file.isFile()) {
			length = file.length();
		}

		return length;
	}

	public boolean fileExists() {
		// False when no target file was given, so start() then goes on to queue the task.
		return file != null ? file.exists() : false;
	}

	@Override
	public String toString() {
		// Joins the URL, file, state, downloaded count and total size with decoded separators.
		return StringDecoder.decode("\u00f9")
				+ getUrl() + StringDecoder.decode("\u00be") + file + StringDecoder.decode("\u00be")
				+ state + StringDecoder.decode("\u00be") + downloadedBytes + StringDecoder.decode("\u00be")
				+ totalBytes + StringDecoder.decode("\u00fb");
	}

}
