// Stand-in for the game's data server (R.string.service_data_path): a small HTTP server on this
// machine that answers every GET with its current time, in the form that DateTimeRule parses.
package dataserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class TimeServer {
	private static HttpServer sServer;

	/** Starts the server on the host and port of the given URL, once per process. */
	public static synchronized void start(String url) throws IOException {
		if (sServer != null) {
			return;
		}
		URL u = new URL(url);
		sServer = HttpServer.create(new InetSocketAddress(u.getHost(), u.getPort()), 0);
		sServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		sServer.start();
	}
}
