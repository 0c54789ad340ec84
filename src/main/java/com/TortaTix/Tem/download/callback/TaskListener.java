package com.TortaTix.Tem.download.callback;

public interface TaskListener {
    void onProgress(DownloadTask task, int i);

    void onBytesProgress(DownloadTask task, long j);
}
