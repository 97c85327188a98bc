// Stand-in for the app catalog server, which can't be had here: a small HTTP server on 127.0.0.1
// that serves, from a folder, the app list apps.xml (apps > app > image, name, url) and each app's
// image. Image names in the list that are not full addresses are served as addresses on this
// server. Run: java catalog.CatalogServer [folder], then point the system property catalog.url
// at the address it prints.
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class CatalogServer {

	/** The sample folder that ships with this stand-in. */
	public static final Path SAMPLE = Paths.get("stubs/catalog/sample");

	private final HttpServer server;
	private final Path folder;

	/** Starts serving the folder on 127.0.0.1 and a free port. */
	public CatalogServer(Path folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address of the app list, for catalog.url. */
	public String url() {
		return base() + "apps.xml";
	}

	public void stop() {
		server.stop(0);
	}

	private String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws IOException {
		Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
		if (!Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(file);
		if (file.getFileName().toString().equals("apps.xml")) {
			String list = new String(body, StandardCharsets.UTF_8);
			body = list.replaceAll("<image>\\s*(?![a-z]+://)", "<image>" + base())
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/xml");
		} else {
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		CatalogServer server = new CatalogServer(args.length > 0 ? Paths.get(args[0]) : SAMPLE);
		System.out.println(server.url());
	}
}
