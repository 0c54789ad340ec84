package com.TortaTix.Tem.download.callback;

public interface TaskListener {
    void onProgress(DownloadTask task, int state);

    void onBytesProgress(DownloadTask task, long bytes);
}
