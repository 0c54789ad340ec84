package com.TortaTix.Tem.job;

/**
 * Stand-in (ad SDK): a stored download, as DownloadTask(Context, CacheEntry) restores it.
 */
public class CacheEntry {
    public String owner;
    public String url;
    public int kind;
    public int priority;
    public int status;
    public String localPath;
    public String etag;
    public int version;
    public String title;
}
