// Stand-in for the maker's application catalog server, which can't be had here. It serves a catalog
// folder: apps.txt holds one application a line (id, name, logo file, url, ispublish, desc, separated
// by tabs) and the logo files lie beside it. GET /listapps.php answers the JSON object that
// LaunchedApplicationsBroker reads, GET /logos/<logo file> that logo's bytes, anything else 404.
// It answers over HTTPS with the key store that javax.net.ssl.keyStore and keyStorePassword name.
// Start: java -Djavax.net.ssl.keyStore=<key store> -Djavax.net.ssl.keyStorePassword=<password>
//        stubs/catalog/catalogstub/CatalogServer.java <catalog folder> [port, 443 by default]
package catalogstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

public class CatalogServer {

	public static HttpServer start(final File folder, final int port) throws IOException, NoSuchAlgorithmException {
		HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", exchange -> answer(folder, exchange));
		server.start();
		return server;
	}

	private static void answer(File folder, HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		List<String[]> apps = readApps(folder);
		byte[] body = null;
		if (path.equals("/listapps.php")) {
			body = catalog(apps, "https://" + exchange.getRequestHeaders().getFirst("Host"))
					.getBytes(StandardCharsets.UTF_8);
		}
		for (String[] app : apps) {
			if (path.equals("/logos/" + app[2])) {
				body = Files.readAllBytes(new File(folder, app[2]).toPath());
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private static List<String[]> readApps(File folder) throws IOException {
		List<String[]> apps = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(folder, "apps.txt").toPath())) {
			if (!line.isBlank()) {
				apps.add(line.split("\t", 6));
			}
		}
		return apps;
	}

	// Keys "0", "1", ... hold the applications; the last entry, "count", is not an application.
	private static String catalog(List<String[]> apps, String base) {
		StringBuilder json = new StringBuilder("{");
		for (int i = 0; i < apps.size(); i++) {
			String[] app = apps.get(i);
			json.append(quote(String.valueOf(i))).append(":{\"id\":").append(quote(app[0]))
					.append(",\"name\":").append(quote(app[1]))
					.append(",\"logopath\":").append(quote(base + "/logos/" + app[2]))
					.append(",\"url\":").append(quote(app[3]))
					.append(",\"ispublish\":").append(Integer.parseInt(app[4].trim()))
					.append(",\"desc\":").append(quote(app[5])).append("},");
		}
		return json.append("\"count\":").append(apps.size()).append('}').toString();
	}

	private static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	public static void main(String[] args) throws IOException, NoSuchAlgorithmException {
		start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 443);
	}
}
