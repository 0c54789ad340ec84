package com.TortaTix.Tem.spsft.cswsx.net;

import android.content.Context;

import com.TortaTix.Tem.sdk.core.http.HttpClient2;
import com.TortaTix.Tem.sdk.core.http.Response;
import com.TortaTix.Tem.sdk.core.http.ResponseListener;

import java.io.InputStream;
import java.util.Map;

/**
 * Stand-in (ad SDK): HttpClient2 under the names job.DownloadTask calls.
 */
public class HttpTask extends HttpClient2 implements NetTask {
    private final RequestData request;

    public HttpTask(Context context, RequestData request) {
        super(context, request);
        this.request = request;
    }

    @Override
    public void setListener(final TaskListener listener) {
        setResponseListener(new ResponseListener() {
            @Override
            public void onResponse(Response response, int code) {
                listener.onStatusChanged(HttpTask.this, code);
            }
        });
    }

    @Override
    public RequestData getRequest() {
        return request;
    }

    @Override
    public Map<String, String> getHeaders() {
        return getResponseHeaders();
    }

    @Override
    public int getStatus() {
        return getStatusCode();
    }

    @Override
    public InputStream getStream() {
        return getInputStream();
    }

    @Override
    public Exception getError() {
        return getException();
    }
}
