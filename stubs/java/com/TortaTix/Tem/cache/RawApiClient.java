package com.TortaTix.Tem.cache;

import android.content.Context;

import com.TortaTix.Tem.sdk.core.http.HttpClient2;
import com.TortaTix.Tem.sdk.core.http.Request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Stand-in (ad SDK): posts the params to the ad server and parses its answer with JsonParser into
 * a map from class name to ApiResponse / ItemInfo[]; null when the request fails.
 */
public class RawApiClient {
    private static RawApiClient instance;
    private final Context context;

    private RawApiClient(Context context) {
        this.context = context;
    }

    public static synchronized RawApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new RawApiClient(context.getApplicationContext());
        }
        return instance;
    }

    public HashMap<String, Object> fetchMap(String url, String params) {
        Request request = new Request(url);
        request.body = params.getBytes(StandardCharsets.UTF_8);
        HttpClient2 client = new HttpClient2(context, request);
        client.run();
        try {
            if (client.getStatusCode() != 200) {
                return null;
            }
            InputStream in = client.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            String json = body.toString("UTF-8");
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(ApiResponse.class.getName(), JsonParser.parseObject(ApiResponse.class, json));
            map.put(ItemInfo.class.getName(), JsonParser.parseArray(ItemInfo.class, json));
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            client.close();
        }
    }
}
