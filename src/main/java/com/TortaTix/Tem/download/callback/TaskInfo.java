package com.TortaTix.Tem.download.callback;

import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

class TaskInfo {
    public long createdAt;
    public String eTag;
    public int errorCode;
    public String filePath;
    public String lastModified;
    public String mimeType;
    public int progress;
    public int status;
    public int taskId;
    public String url;

    public TaskInfo() {
        this.taskId = -1;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(StringDecoder.decode("")).append(this.url).append(StringDecoder.decode("").toString()).append(this.filePath).append(StringDecoder.decode("").toString()).append(this.status).append(StringDecoder.decode("").toString()).append(this.progress).append(StringDecoder.decode("").toString()).append(this.taskId).append(StringDecoder.decode("").toString()).append(this.eTag).append(StringDecoder.decode("").toString()).append(this.lastModified).append(StringDecoder.decode("").toString()).append(this.mimeType).append(StringDecoder.decode("").toString()).append(this.createdAt).append(StringDecoder.decode(""));
        return sb.toString();
    }
}
