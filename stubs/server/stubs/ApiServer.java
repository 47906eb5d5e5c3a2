/*
 * Stand-in for the app's API and image servers: answers GET /v2/settings/ad with ad.json and
 * /v2/settings/menu with menu.json, and any other path with the file of its last segment (the
 * pictures these name), all from one data folder (stubs/data). The host is not looked at: the
 * app's own URLs reach this server through the JVM's HTTP proxy settings, which start() points
 * at it and stop() restores. A missing file is answered 404.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ApiServer {
	private final File mDataDir;
	private final HttpServer mServer;
	private String mOldHost, mOldPort;

	public ApiServer(File dataDir) throws IOException {
		mDataDir = dataDir;
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", this::answer);
	}

	public void start() {
		mServer.start();
		mOldHost = System.getProperty("http.proxyHost");
		mOldPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
	}

	public void stop() {
		mServer.stop(0);
		restore("http.proxyHost", mOldHost);
		restore("http.proxyPort", mOldPort);
	}

	private static void restore(String key, String value) {
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.endsWith("/v2/settings/ad") ? "ad.json"
				: path.endsWith("/v2/settings/menu") ? "menu.json" : path.substring(path.lastIndexOf('/') + 1);
		File file = new File(mDataDir, name);
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json; charset=utf-8" : "image/png");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
