package com.TortaTix.Tem.spsft.cswsx.net;

import com.TortaTix.Tem.sdk.core.http.Request;

/**
 * Stand-in (ad SDK): the request of job.DownloadTask, the same Request under its other name.
 */
public class RequestData extends Request {

    public RequestData(String url) {
        super(url);
    }

    public void putHeader(String name, String value) {
        headers.put(name, value);
    }
}
