package com.TortaTix.Tem.sdk.crosspromo.codec;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.TortaTix.Tem.sdk.crosspromo.ChannelUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in (ad SDK): the device facts the SDK sends with a request, and where a failed request's
 * params are kept.
 */
public class DeviceUtils {
    public static final String FAILED_REQUEST = "failedRequest";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(ChannelUtils.PREFS, Context.MODE_PRIVATE);
    }

    /** A random id made on first use and kept from then on. */
    public static String getUuid(Context context) {
        String uuid = prefs(context).getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs(context).edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkOperatorName();
    }

    public static String getNetworkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? null : info.getTypeName();
    }

    /** The SIM operator's MCC and MNC as one number, 0 when there is none. */
    public static int getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        try {
            return Integer.parseInt(operator);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String buildRequestParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("uuid", getUuid(context));
            params.put("packageName", context.getPackageName());
            params.put("channelId", ChannelUtils.getChannelId(context));
            params.put("carrierName", getCarrierName(context));
            params.put("networkName", getNetworkName(context));
            params.put("operatorType", getOperatorType(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    public static void saveFailedRequest(Context context, String params) {
        prefs(context).edit().putString(FAILED_REQUEST, params).commit();
    }
}
