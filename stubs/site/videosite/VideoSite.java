// Stand-in for the video site, which this machine cannot reach: a small HTTP server on 127.0.0.1
// serving a catalogue folder. Runs reach it as the JVM's HTTP proxy, so it answers whatever host a
// request names, and builds the addresses in its pages from the Host that was asked.
// The catalogue folder holds catalogue.txt, a line per video "id|title|m:ss", with id.mp4 and id.png.
package videosite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class VideoSite {
	/** Starts the site on a free port of 127.0.0.1 and returns that port. */
	public static int start(final File catalogue) throws IOException {
		final Map<String, String[]> videos = new LinkedHashMap<String, String[]>();
		for (String line : Files.readAllLines(new File(catalogue, "catalogue.txt").toPath())) {
			String[] video = line.split("\\|");
			if (video.length == 3) {
				videos.put(video[0], video);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				answer(exchange, catalogue, videos);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	static void answer(HttpExchange exchange, File catalogue, Map<String, String[]> videos)
			throws IOException {
		String site = "http://" + exchange.getRequestHeaders().getFirst("Host");
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		if (path.equals("/search")) {
			String words = query == null ? "" : URLDecoder.decode(
					query.replaceFirst("^search=", ""), "UTF-8").trim().toLowerCase();
			StringBuilder page = new StringBuilder("<html><body>\n");
			StringBuilder results = new StringBuilder();
			for (String[] video : videos.values()) {
				boolean match = !words.isEmpty();
				for (String word : words.split("\\s+")) {
					match &= video[1].toLowerCase().contains(word);
				}
				if (match) {
					results.append("<div class=\"thumb-container relative float-left\">")
							.append("<a href=\"").append(site).append("/video/").append(video[0])
							.append("\"><img src=\"").append(site).append("/media/").append(video[0])
							.append(".png\" width=\"120\" alt=\"").append(video[1])
							.append("\" /></a><span>").append(video[2]).append("</span></div>\n");
				}
			}
			if (results.length() > 0) {
				page.append("<div class=\"thumbs-video-wrapper\">\n").append(results).append("</div>\n");
			}
			send(exchange, "text/html", page.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/video/") && videos.containsKey(path.substring(7))) {
			String id = path.substring(7);
			String host = site.substring(7);
			send(exchange, "text/html", ("<html><body><script>\nvar flashvars = '';\n"
					+ "var file = 'http://' + '" + host + "/media/" + id + ".mp4?key=" + id + "';\n"
					+ "flashvars += \"&amp;skin=default\";\n</script></body></html>\n")
					.getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/media/") && videos.containsKey(path.substring(7).replaceFirst("\\.(mp4|png)$", ""))) {
			String name = path.substring(7);
			send(exchange, name.endsWith(".png") ? "image/png" : "video/mp4",
					Files.readAllBytes(new File(catalogue, name).toPath()));
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
	}

	static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
