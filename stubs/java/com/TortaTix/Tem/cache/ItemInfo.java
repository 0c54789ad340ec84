package com.TortaTix.Tem.cache;

import org.json.JSONObject;

/**
 * Stand-in (ad SDK): one promoted item as the ad server lists it, each field under its own name.
 */
public class ItemInfo implements JsonLoadable {
    public int size;
    public String packageName;
    public String appId;
    public String link;
    public int networkMode;
    public String appName;
    public int type;
    public int logo;
    public boolean installed;
    public int version;
    public int closeAction;
    public String shareTitle;
    public String summary;

    @Override
    public String getKey() {
        return "items";
    }

    @Override
    public void parseJson(JSONObject json) {
        size = json.optInt("size");
        packageName = json.optString("packageName", null);
        appId = json.optString("appId", null);
        link = json.optString("link", null);
        networkMode = json.optInt("networkMode");
        appName = json.optString("appName", null);
        type = json.optInt("type");
        logo = json.optInt("logo");
        installed = json.optBoolean("installed");
        version = json.optInt("version");
        closeAction = json.optInt("closeAction");
        shareTitle = json.optString("shareTitle", null);
        summary = json.optString("summary", null);
    }
}
