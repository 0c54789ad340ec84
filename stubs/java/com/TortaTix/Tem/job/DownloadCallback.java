package com.TortaTix.Tem.job;

/**
 * Stand-in (ad SDK): hears a DownloadTask's state changes and the size of each chunk it saves.
 */
public interface DownloadCallback {
    void setTaskStatus(DownloadTask task, int state);

    void setTaskProgress(DownloadTask task, long bytes);
}
