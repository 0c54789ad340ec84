// Stand-in for the remote JSON-RPC service that RpcUtils reaches (not served here): answers
// SpecialDao and QuestionnaireDao at http://127.0.0.1:<port>/service/v1 from what it has recorded
// in memory. Start: mvn -q compile exec:java -Dexec.mainClass=com.velrinix.stub.RpcService -Dexec.args=8080
package com.velrinix.stub;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velrinix.dao.SpecialDao;
import com.velrinix.rpc.SpecialRpc;
import com.zenvatro.ring.question.Questionnaire;
import com.zenvatro.ring.question.QuestionnaireDao;
import com.zenvatro.ring.question.QuestionnaireRpc;

public class RpcService implements SpecialDao, QuestionnaireDao {
	/** The services it answers, each under its interface's simple name. */
	private static final Class<?>[] SERVICES = { SpecialDao.class, QuestionnaireDao.class };

	private final Gson gson = new Gson();
	private final List<SpecialRpc.Special> albums = new ArrayList<>();
	private final List<Questionnaire> questionnaires = new ArrayList<>();
	private HttpServer server;

	public boolean createByUser(int user, String frontCoverId) {
		SpecialRpc.Special album = new SpecialRpc.Special();
		album.user = user;
		album.frontCoverId = frontCoverId;
		albums.add(album);
		return true;
	}

	/** Albums carry no category here: every recorded album is answered. */
	public SpecialRpc findByCategory(int categoryId) {
		SpecialRpc rpc = new SpecialRpc();
		rpc.list.addAll(albums);
		return rpc;
	}

	public QuestionnaireRpc AddQue(Questionnaire questionnaire) {
		questionnaires.add(questionnaire);
		QuestionnaireRpc rpc = new QuestionnaireRpc();
		rpc.list.addAll(questionnaires);
		return rpc;
	}

	/** Starts a service on 127.0.0.1:port (0: a free port). */
	public static RpcService start(int port) throws IOException {
		RpcService service = new RpcService();
		service.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		service.server.createContext("/service/v1", service::handle);
		service.server.start();
		return service;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		JsonObject response = new JsonObject();
		response.addProperty("jsonrpc", "2.0");
		try {
			JsonObject request = JsonParser.parseString(
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			// Unlike JSON-RPC 2.0, under which a notification gets no reply, a request without an
			// id still gets a reply here, and Gson's default output leaves its id out.
			response.add("id", request.get("id"));
			// params are read only as an array. By-name params, which JSON-RPC 2.0 also allows,
			// end in code -32603 here.
			response.add("result", call(request.get("method").getAsString(), request.getAsJsonArray("params")));
		} catch (Exception e) {
			JsonObject error = new JsonObject();
			// -32601 and -32603 are JSON-RPC 2.0's method-not-found and internal-error codes. A
			// body that is not one JSON object, such as bad JSON or a batch array, also gets
			// -32603 here, not the standard's -32700 or -32600.
			error.addProperty("code", e instanceof NoSuchMethodException ? -32601 : -32603);
			error.addProperty("message", String.valueOf(e instanceof ReflectiveOperationException && e.getCause() != null ? e.getCause() : e));
			response.add("error", error);
		}
		byte[] body = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Calls "Service.method" on this service by reflection, params decoded into the method's parameter types. */
	private JsonElement call(String name, JsonArray params) throws Exception {
		int dot = name.lastIndexOf('.');
		for (Class<?> service : SERVICES) {
			if (!service.getSimpleName().equals(name.substring(0, Math.max(dot, 0))))
				continue;
			for (Method m : service.getMethods()) {
				if (!m.getName().equals(name.substring(dot + 1)) || m.getParameterCount() != params.size())
					continue;
				Type[] types = m.getGenericParameterTypes();
				Object[] args = new Object[types.length];
				for (int i = 0; i < args.length; i++)
					args[i] = gson.fromJson(params.get(i), types[i]);
				return gson.toJsonTree(m.invoke(this, args), m.getGenericReturnType());
			}
		}
		throw new NoSuchMethodException(name);
	}

	public static void main(String[] args) throws IOException {
		RpcService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("JSON-RPC stand-in at http://127.0.0.1:" + service.port() + "/service/v1");
	}
}
