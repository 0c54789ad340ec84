package com.TortaTix.Tem.sdk.core.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (ad SDK): the one HTTP client of the SDK's download code, over HttpURLConnection.
 * run() sends the request and hands the status (or a failure code) to the listener, which then
 * reads the stream.
 */
public class HttpClient2 implements Response {
    private final Request request;
    private ResponseListener listener;
    private HttpURLConnection connection;
    private final Map<String, String> responseHeaders = new HashMap<String, String>();
    private InputStream stream;
    private int statusCode;
    private Exception exception;
    private volatile boolean cancelled;

    public HttpClient2(Context context, Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        int code;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(request.body);
                out.close();
            }
            statusCode = connection.getResponseCode();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null && !field.getValue().isEmpty()) {
                    responseHeaders.put(field.getKey(), field.getValue().get(0));
                }
            }
            stream = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            code = cancelled ? CANCELLED : statusCode;
        } catch (SocketTimeoutException e) {
            exception = e;
            code = TIMED_OUT;
        } catch (Exception e) {
            exception = e;
            code = cancelled ? CANCELLED : FAILED;
        }
        if (listener != null) {
            listener.onResponse(this, code);
        }
    }

    @Override
    public void setResponseListener(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return request.headers;
    }

    @Override
    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    @Override
    public InputStream getInputStream() {
        return stream;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public void close() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        close();
    }

    /** Clears the last exchange so that run() can send the request again. */
    @Override
    public void reset() {
        close();
        cancelled = false;
        connection = null;
        stream = null;
        statusCode = 0;
        exception = null;
        responseHeaders.clear();
    }
}
