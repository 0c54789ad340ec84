// Stand-in for the JSON-RPC client library (org.json.rpc), which no registry here serves:
// builds a proxy of an interface whose calls go as JSON-RPC 2.0 requests through a transport.
package org.json.rpc.client;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonRpcInvoker {
	private final Gson gson = new Gson();
	private final AtomicInteger ids = new AtomicInteger();

	/**
	 * A proxy of type whose method m calls "name.m" on the service; the result is decoded into m's
	 * return type. A JSON-RPC error or a failed request throws a RuntimeException.
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(final HttpJsonRpcClientTransport transport, final String name, Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			String call = name + "." + method.getName();
			JsonArray params = new JsonArray();
			Type[] types = method.getGenericParameterTypes();
			for (int i = 0; args != null && i < args.length; i++)
				params.add(gson.toJsonTree(args[i], types[i]));
			JsonObject request = new JsonObject();
			request.addProperty("jsonrpc", "2.0");
			request.addProperty("id", ids.incrementAndGet());
			request.addProperty("method", call);
			request.add("params", params);
			JsonObject response;
			try {
				response = JsonParser.parseString(transport.call(gson.toJson(request))).getAsJsonObject();
			} catch (IOException e) {
				throw new RuntimeException("JSON-RPC call " + call + " failed", e);
			}
			JsonElement error = response.get("error");
			if (error != null && !error.isJsonNull())
				throw new RuntimeException("JSON-RPC call " + call + " failed: " + error);
			return gson.fromJson(response.get("result"), method.getGenericReturnType());
		});
	}
}
