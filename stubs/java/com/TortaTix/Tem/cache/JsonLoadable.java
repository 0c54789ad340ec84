package com.TortaTix.Tem.cache;

import org.json.JSONObject;

/**
 * Stand-in (ad SDK): an object that JsonParser fills from the JSON object found under its key.
 */
public interface JsonLoadable {
    String getKey();

    void parseJson(JSONObject json);
}
