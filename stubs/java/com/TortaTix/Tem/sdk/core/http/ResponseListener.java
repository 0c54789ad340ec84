package com.TortaTix.Tem.sdk.core.http;

/**
 * Stand-in (ad SDK): hears a Response's code, the HTTP status or one of Response's failure codes.
 */
public interface ResponseListener {
    void onResponse(Response response, int code);
}
