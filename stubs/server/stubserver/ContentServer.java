/*
 * Stand-in for the app's content server, which can't be had here: an HTTP server on 127.0.0.1
 * that answers each GET with the file at the same path under a content folder (the JSON of
 * get-news, get-stores, get-categories and get-products, and the images they name), and 404 when
 * there is none. Run: ContentServer <content folder> <port>.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer implements HttpHandler {
	private final File contentFolder;
	private final HttpServer server;

	public ContentServer(File contentFolder, int port) throws IOException {
		this.contentFolder = contentFolder.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** The address the app's BASE_URL points at: this server's /api/ folder. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		File file = new File(contentFolder, exchange.getRequestURI().getPath()).getCanonicalFile();
		boolean found = file.isFile() && file.getPath().startsWith(contentFolder.getPath());
		byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes("UTF-8");
		String type = file.getName().endsWith(".png") ? "image/png" : "application/json; charset=utf-8";
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(found ? 200 : 404, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		ContentServer contentServer = new ContentServer(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " at " + contentServer.baseUrl());
	}
}
