package com.TortaTix.Tem.download.callback;

import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

class TaskInfo {
    public long createdAt;
    public String eTag;
    public int mode;
    public String filePath;
    public String name;
    public String token;
    public int progress;
    public int status;
    public int totalBytes;
    public String url;

    public TaskInfo() {
        this.totalBytes = -1;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(StringDecoder.decode("")).append(this.url).append(StringDecoder.decode("")).append(this.filePath).append(StringDecoder.decode("")).append(this.status).append(StringDecoder.decode("")).append(this.progress).append(StringDecoder.decode("")).append(this.totalBytes).append(StringDecoder.decode("")).append(this.eTag).append(StringDecoder.decode("")).append(this.name).append(StringDecoder.decode("")).append(this.token).append(StringDecoder.decode("")).append(this.createdAt).append(StringDecoder.decode(""));
        return sb.toString();
    }
}
