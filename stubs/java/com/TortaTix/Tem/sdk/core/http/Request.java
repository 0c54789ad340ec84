package com.TortaTix.Tem.sdk.core.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (ad SDK): an HTTP request; a body makes it a POST.
 */
public class Request {
    final String url;
    protected final Map<String, String> headers = new HashMap<String, String>();
    public byte[] body;

    public Request(String url) {
        this.url = url;
    }
}
