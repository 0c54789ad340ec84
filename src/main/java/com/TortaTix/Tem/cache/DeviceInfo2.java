/*
 * Collects a snapshot of the device and host app into public fields and converts it to and from
 * JSON for the JsonLoadable loader. The constructor fills most fields from Android services,
 * DeviceUtils and ChannelUtils. parseJson overwrites the fields from an object, and toJson writes
 * them back out. The device hash combines telephony and Wi-Fi identifiers and is then digested to
 * uppercase hex.
 */
package com.TortaTix.Tem.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.TortaTix.Tem.sdk.crosspromo.ChannelUtils;
import com.TortaTix.Tem.sdk.crosspromo.codec.DeviceUtils;
import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class DeviceInfo2 implements JsonLoadable{

	public String sdkVersion;
	public String product;
	public String uuid;
	public String deviceHash;
	public String versionName;
	public int versionCode;
	public int screenDensity;
	public int screenWidth;
	public int screenHeight;
	public double latitude;
	public double longitude;
	public String city;
	public String channelId;
	public String carrierName;
	public String networkName;
	public boolean rooted;
	public String packageName;
	public String appKey;
	public int operatorType;
	public String extra;
	/**
	 * Written by toJson and replaced by parseJson, but getKey does not return it and toString
	 * leaves it out.
	 */
	private String key = StringDecoder.decode("");
	/**
	 * Starts at 3 here, while parseJson sets 0 when its entry is absent or null.
	 */
	public int sdkType = 3;

	/**
	 * The Context must reach the services cast below. city, appKey and extra are not set here and
	 * stay null until parseJson or a direct write.
	 */
	public DeviceInfo2(Context c){

		
		sdkVersion = Build.VERSION.SDK;
		product = Build.PRODUCT;
		packageName = c.getPackageName();
		uuid = DeviceUtils.getUuid(c);
		deviceHash = buildDeviceHash(c);
		
		//screen size
		WindowManager wd = (WindowManager)c.getSystemService(StringDecoder.decode(""));
		DisplayMetrics metrics = new DisplayMetrics(); 
		// Values reflect the default display at construction time and are not refreshed
		// afterwards.
		wd.getDefaultDisplay().getMetrics(metrics);
		screenDensity = metrics.densityDpi;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		
		PackageManager pm = c.getPackageManager();
		// If the own package is not found, the exception is swallowed, so versionName stays null
		// and versionCode stays 0.
		try {
			PackageInfo pinfo = pm.getPackageInfo(c.getPackageName(), 0);
			versionName = pinfo.versionName;
			versionCode = pinfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
		}	
		carrierName = DeviceUtils.getCarrierName(c); 
		networkName = DeviceUtils.getNetworkName(c);
		
		channelId = ChannelUtils.getChannelId(c);
		// A missing channel id falls back to a decoded default, so the field is never null after
		// construction.
		if (null == channelId){
			channelId = StringDecoder.decode("");
		}
		
		// Location and root status are always zero and false here; only parseJson or a direct
		// field write changes them.
		latitude = 0.0;
		longitude = 0.0;
		rooted = false;	
		operatorType = DeviceUtils.getOperatorType(c);
	}

	/**
	 * Concatenates the telephony device id with the Wi-Fi MAC when both Wi-Fi info and a MAC
	 * exist, then digests the result with md5Upper.
	 */
	private String buildDeviceHash(Context c) {
		TelephonyManager tm = (TelephonyManager) c.getSystemService(StringDecoder.decode(""));
		String deviceHash = "";
		
		String imei = tm.getDeviceId();
		// String concatenation turns a null id into the text null rather than skipping it.
		deviceHash += imei;
		
		WifiManager wifiMan = (WifiManager) c.getSystemService(
		        StringDecoder.decode(""));
		// A missing Wi-Fi service or connection info leaves the hash built from the device id
		// alone.
		WifiInfo wifiInf = wifiMan == null ? null : wifiMan.getConnectionInfo();
		if(wifiInf !=null)
		{
		    String mac = wifiInf.getMacAddress();
		    if (mac!=null) deviceHash += mac;
		}
		
		return md5Upper(deviceHash);
	}
	
	/**
	 * Returns null for null input, or when the algorithm or character encoding named by the
	 * decoded strings is unsupported. Otherwise it returns uppercase hex.
	 */
	private String md5Upper(String string) {
		String hash = null;
	    if(string != null) {
			try {
			    MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(""));
			    md.update(string.getBytes(StringDecoder.decode("")));
			    
			    byte[] md5 = md.digest();
	
			    // hex digits are appended without zero padding
			    StringBuffer sb = new StringBuffer();
			    for (int i = 0; i < md5.length; i++) {
					// Masking with 0x0FF turns the signed byte into 0 to 255. For example, byte -1
					// becomes 255, hex ff, later FF, while a byte of 5 adds just 5, so the output
					// length varies with the digest.
					sb.append(Integer.toHexString(md5[i] & 0x0FF));
			    }
	
			    hash = sb.toString();
			    hash = hash.toUpperCase();
			} catch (NoSuchAlgorithmException e) {
			    e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
			    e.printStackTrace();
			}
	    }
	    return hash;
	}
	
	/**
	 * Names the JSON entry that JsonParser reads this object from. It is a fixed decoded string,
	 * not the key field.
	 */
	@Override
	public String getKey() {
		return StringDecoder.decode("");
	}

	/**
	 * Does nothing for null input. Each field takes its entry's value, or a default when the entry
	 * is missing or JSON null: null for strings, 0 for numbers, false for rooted and 100008 for
	 * operatorType. A type mismatch throws and stops the sequence, leaving earlier fields updated
	 * and later ones unchanged.
	 */
	@Override
	public void parseJson(JSONObject json) {
		if (json != null){
			try {
				sdkVersion = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				product = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				uuid = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				deviceHash = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				versionName = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				versionCode = json.isNull(StringDecoder.decode("")) ? 0 : json.getInt(StringDecoder.decode(""));
				screenDensity = json.isNull(StringDecoder.decode("")) ? 0 : json.getInt(StringDecoder.decode(""));
				screenWidth = json.isNull(StringDecoder.decode("")) ? 0 : json.getInt(StringDecoder.decode(""));
				screenHeight = json.isNull(StringDecoder.decode("")) ? 0 : json.getInt(StringDecoder.decode(""));
				latitude = json.isNull(StringDecoder.decode("")) ? 0 : json.getDouble(StringDecoder.decode(""));
				longitude = json.isNull(StringDecoder.decode("")) ? 0 : json.getDouble(StringDecoder.decode(""));
				city = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				channelId = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				carrierName = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				networkName = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				rooted = json.isNull(StringDecoder.decode("")) ? false : json.getBoolean(StringDecoder.decode(""));
				packageName = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				appKey = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				operatorType = json.isNull(StringDecoder.decode("")) ? 100008 : json.getInt(StringDecoder.decode(""));
				extra = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				key = json.isNull(StringDecoder.decode("")) ? null : json.getString(StringDecoder.decode(""));
				sdkType = json.isNull(StringDecoder.decode("")) ? 0 : json.getInt(StringDecoder.decode(""));
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes every field, key included. org.json drops entries whose value is null, and a
	 * non-finite latitude or longitude makes put throw, in which case null is returned.
	 */
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put(StringDecoder.decode(""), sdkVersion);
			json.put(StringDecoder.decode(""), product);
			json.put(StringDecoder.decode(""), uuid);
			json.put(StringDecoder.decode(""), deviceHash);
			json.put(StringDecoder.decode(""), versionName);
			json.put(StringDecoder.decode(""), versionCode);
			json.put(StringDecoder.decode(""), screenDensity);
			json.put(StringDecoder.decode(""), screenWidth);
			json.put(StringDecoder.decode(""), screenHeight);
			json.put(StringDecoder.decode(""), latitude);
			json.put(StringDecoder.decode(""), longitude);
			json.put(StringDecoder.decode(""), city);
			json.put(StringDecoder.decode(""), channelId);
			json.put(StringDecoder.decode(""), carrierName);
			json.put(StringDecoder.decode(""), networkName);
			json.put(StringDecoder.decode(""), rooted);
			json.put(StringDecoder.decode(""), packageName);
			json.put(StringDecoder.decode(""), appKey);
			json.put(StringDecoder.decode(""), operatorType);
			json.put(StringDecoder.decode(""), extra);
			json.put(StringDecoder.decode(""), key);
			json.put(StringDecoder.decode(""), sdkType);
		} catch (Exception e) {
			e.printStackTrace();
			json = null;
		}
		
		return json;
	}

	/**
	 * Joins the fields with decoded separators; key is the only field left out.
	 */
	@Override
	public String toString() {
		return StringDecoder.decode("") + sdkVersion + StringDecoder.decode("") + product + StringDecoder.decode("") + uuid + StringDecoder.decode("") + deviceHash + StringDecoder.decode("") + versionName + StringDecoder.decode("") + versionCode + StringDecoder.decode("") + screenDensity + StringDecoder.decode("") + screenWidth + StringDecoder.decode("") + screenHeight + StringDecoder.decode("") + latitude + StringDecoder.decode("") + longitude + StringDecoder.decode("") + city + StringDecoder.decode("") + channelId + StringDecoder.decode("") + carrierName + StringDecoder.decode("") + networkName + StringDecoder.decode("") + rooted + StringDecoder.decode("") + packageName + StringDecoder.decode("") + appKey + StringDecoder.decode("") + operatorType + StringDecoder.decode("") + extra + StringDecoder.decode("") + sdkType + StringDecoder.decode("");
	}
}
