package com.TortaTix.Tem.sdk.core.http;

import java.io.InputStream;
import java.util.Map;

/**
 * Stand-in (ad SDK): one HTTP exchange, run off the calling thread. Besides the HTTP status its
 * listener hears CANCELLED, FAILED (an I/O error) or TIMED_OUT.
 */
public interface Response extends Runnable {
    int CANCELLED = -2;
    int FAILED = -3;
    int TIMED_OUT = -4;

    void setResponseListener(ResponseListener listener);

    Map<String, String> getRequestHeaders();

    Map<String, String> getResponseHeaders();

    InputStream getInputStream();

    int getStatusCode();

    Exception getException();

    void close();

    void cancel();

    void reset();
}
