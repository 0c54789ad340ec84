/*
 * Reads JsonLoadable objects from JSON text. It creates a throwaway instance of the given class,
 * asks it for its getKey name and parses the entry under that name. parseObject expects an object
 * there and parseArray an array of objects. Both return null on null input, on a missing entry, or
 * on a caught parse or instantiation failure.
 */
package com.TortaTix.Tem.cache;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.TortaTix.Tem.sdk.crosspromo.codec.StringDecoder;

public class JsonParser {

	/**
	 * Filled once at class load, mapping decoded names to the eight primitive class objects. The
	 * raw map type means lookups must be cast.
	 */
	public static Map primitiveTypes = new HashMap();

	static {

		primitiveTypes.put(StringDecoder.decode(""), boolean.class);

		primitiveTypes.put(StringDecoder.decode(""), byte.class);

		primitiveTypes.put(StringDecoder.decode(""), char.class);

		primitiveTypes.put(StringDecoder.decode(""), double.class);

		primitiveTypes.put(StringDecoder.decode(""), float.class);

		primitiveTypes.put(StringDecoder.decode(""), int.class);

		primitiveTypes.put(StringDecoder.decode(""), long.class);

		primitiveTypes.put(StringDecoder.decode(""), short.class);

	}

	public static JsonLoadable parseObject(Class c, String jsonString) {
		if (jsonString == null){
			return null;
		}
		try {
			JSONObject json = new JSONObject(jsonString);
			// The class needs an accessible no-argument constructor. It must also implement
			// JsonLoadable, or the cast throws a ClassCastException that is not caught here.
			JsonLoadable jl = (JsonLoadable) c.newInstance();
			if (json.isNull(jl.getKey()) == false){
				jl.parseJson(json.getJSONObject(jl.getKey()));
				return jl;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static JsonLoadable[] parseArray(Class c, String jsonString) {
		if (jsonString == null){
			return null;
		}
		try {
			JSONObject json = new JSONObject(jsonString);
			JsonLoadable jl = (JsonLoadable) c.newInstance();
			if (json.isNull(jl.getKey()) == false){
				JSONArray arrayJson = json.getJSONArray(jl.getKey());
				if (arrayJson != null){
					// Array.newInstance builds an array whose component type is c, which is what
					// makes the cast to JsonLoadable[] legal.
					JsonLoadable[] jArray = (JsonLoadable[]) Array.newInstance(c, arrayJson.length());
					for (int i = 0; i < arrayJson.length(); i++){
						// Creates a fresh instance per element. One element that is not an object
						// throws and makes the whole call return null.
						jl = (JsonLoadable) c.newInstance();
						jl.parseJson(arrayJson.getJSONObject(i));
						jArray[i] = jl;
					}
					
					return jArray;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}

		return null;
	}
}
