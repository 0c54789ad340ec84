package com.TortaTix.Tem.cache;

import org.json.JSONObject;

/**
 * Stand-in (ad SDK): the ad server's answer code; 0 is success.
 */
public class ApiResponse implements JsonLoadable {
    public int code;

    @Override
    public String getKey() {
        return "response";
    }

    @Override
    public void parseJson(JSONObject json) {
        code = json.optInt("code", -1);
    }
}
