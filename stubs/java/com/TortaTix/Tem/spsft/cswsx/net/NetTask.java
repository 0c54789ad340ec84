package com.TortaTix.Tem.spsft.cswsx.net;

import java.io.InputStream;
import java.util.Map;

/**
 * Stand-in (ad SDK): one HTTP exchange of job.DownloadTask, run off the calling thread.
 */
public interface NetTask extends Runnable {
    void setListener(TaskListener listener);

    RequestData getRequest();

    Map<String, String> getHeaders();

    int getStatus();

    InputStream getStream();

    Exception getError();

    void cancel();
}
