// Stand-in for the daily web service that MeiriActivity reaches (not served here): on
// 127.0.0.1:8080, /prjWebServise/findbyname.action (GET or POST) answers {"lt":[{tid, tname,
// tpath, tdate}]} with one entry per .txt file of a folder (name: its first line; date: its last
// change), and each text is served at its tpath. Start:
// mvn -q compile exec:java -Dexec.mainClass=com.aldaza.stub.DailyService -Dexec.args=stubs/daily
package com.aldaza.stub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class DailyService {
	private static final String BASE = "/prjWebServise/";

	/** Serves the .txt files of dir on 127.0.0.1:8080, the port MeiriActivity asks. */
	public static HttpServer start(File dir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
		server.createContext(BASE + "findbyname.action", ex -> list(ex, dir));
		server.createContext(BASE + "txt/", ex -> text(ex, dir));
		server.start();
		return server;
	}

	private static void list(HttpExchange ex, File dir) throws IOException {
		File[] files = dir.listFiles((d, n) -> n.endsWith(".txt"));
		Arrays.sort(files);
		JsonArray lt = new JsonArray();
		for (int i = 0; i < files.length; i++) {
			JsonObject t = new JsonObject();
			t.addProperty("tid", i + 1);
			t.addProperty("tname", Files.readAllLines(files[i].toPath(), StandardCharsets.UTF_8).get(0));
			t.addProperty("tpath", "http://" + ex.getRequestHeaders().getFirst("Host") + BASE + "txt/"
					+ URLEncoder.encode(files[i].getName(), "UTF-8").replace("+", "%20"));
			t.addProperty("tdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(files[i].lastModified())));
			lt.add(t);
		}
		JsonObject body = new JsonObject();
		body.add("lt", lt);
		send(ex, 200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void text(HttpExchange ex, File dir) throws IOException {
		File f = new File(dir, new File(ex.getRequestURI().getPath()).getName());
		if (f.isFile() && f.getName().endsWith(".txt"))
			send(ex, 200, "text/plain; charset=UTF-8", Files.readAllBytes(f.toPath()));
		else
			send(ex, 404, "text/plain; charset=UTF-8", new byte[0]);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "stubs/daily");
		start(dir);
		System.out.println("Daily service stand-in at http://127.0.0.1:8080" + BASE + "findbyname.action, texts from " + dir);
	}
}
