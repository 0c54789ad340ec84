package com.TortaTix.Tem.job;

/**
 * Stand-in (ad SDK): a stored download, as DownloadTask(Context, CacheEntry) restores it.
 */
public class CacheEntry {
    public String url;
    public String filePath;
    public int downloadedBytes;
    public int totalLength;
    public int status;
    public String responseInfo;
    public String name;
    public int resumable;
    public String fileId;
}
