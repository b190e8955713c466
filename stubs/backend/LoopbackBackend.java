// Stand-in for the app backend that src/main/assets/urlconfig.json names: a small HTTP server on loopback (port 8765); areas add routes.
package backend;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public final class LoopbackBackend {
    public static final int PORT = 8765;

    /** Answers one request: method, path, query (or null) and body give the JSON response; null means 404. */
    public interface Route {
        String answer(String method, String path, String query, String body);
    }

    private static final Map<String, Route> routes = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** Backend state that routes read and tests or the start command set (e.g. "forcedupdate.status"). */
    public static final Map<String, String> state = new ConcurrentHashMap<>();
    private static HttpServer server;

    static {
        PushInformationRoute.register();
        // GET .../forcedupdate?languageCode=xx: the app's update status, as the backend holds it.
        route("/forcedupdate", (method, path, query, body) -> {
            String status = state.getOrDefault("forcedupdate.status", "NO_UPDATE_NEEDED");
            String headline = state.getOrDefault("forcedupdate.headline", "");
            String text = state.getOrDefault("forcedupdate.text", "");
            return "{\"status\":" + JSONObject.quote(status) + ",\"text\":{\"headline\":" + JSONObject.quote(headline) + ",\"text\":" + JSONObject.quote(text) + "}}";
        });
        BeautyMirrorRoutes.install();
        ScreensRoutes.install();
    }

    private LoopbackBackend() {
    }

    /** Prints one request a stand-in server received: method, path and the start of its body, one line. */
    public static void log(String server, String method, String path, String body) {
        String flat = body == null ? "" : body.replaceAll("\\s+", " ");
        System.out.println("-- " + server + " got " + method + " " + path + " " + (flat.length() > 100 ? flat.substring(0, 100) + "..." : flat));
    }

    /** Adds a route for every path that ends with the given suffix. */
    public static void route(String pathSuffix, Route route) {
        routes.put(pathSuffix, route);
    }

    /** Serves a PNG for every path that ends with the given suffix. */
    public static void image(String pathSuffix, byte[] png) {
        images.put(pathSuffix, png);
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            log("backend", exchange.getRequestMethod(), path, body);
            String answer = null;
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                if (path.endsWith(entry.getKey())) {
                    answer = entry.getValue().answer(exchange.getRequestMethod(), path, exchange.getRequestURI().getQuery(), body);
                    break;
                }
            }
            byte[] image = null;
            for (Map.Entry<String, byte[]> entry : images.entrySet()) {
                if (path.endsWith(entry.getKey())) image = entry.getValue();
            }
            byte[] bytes = image != null ? image : (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", image != null ? "image/png" : "application/json");
            exchange.sendResponseHeaders(answer == null && image == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
