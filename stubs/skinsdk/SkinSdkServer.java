// Stand-in for the skin SDK's servers on loopback (port 8766, named by assets/syvera/config.json): init/licence always refuses,
// app settings and the Countly analytics endpoint answer; requests are recorded. A test may hold the init answer back (initHeld).
package skinsdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SkinSdkServer {
    public static final int PORT = 8766;
    /** Status of every init answer: 600 and above is the SDK's "authorization failed". */
    public static final int REFUSED = 601;
    /** Path and query of each request received, in order. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /** The init answer waits until this latch is open (it is open unless a test holds it), at most 2.5 s: below the SDK's read timeouts (3 s, then 6 s). */
    public static volatile java.util.concurrent.CountDownLatch initHeld = new java.util.concurrent.CountDownLatch(0);
    private static HttpServer server;

    private SkinSdkServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(query == null ? path : path + "?" + query);
            try (InputStream in = exchange.getRequestBody()) {
                backend.LoopbackBackend.log("skin SDK server", exchange.getRequestMethod(), path, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            int status;
            String body;
            if (path.endsWith("/service/sdk/v2/init")) {
                try { initHeld.await(2500, java.util.concurrent.TimeUnit.MILLISECONDS); } catch (InterruptedException ignored) { }
                status = REFUSED;
                body = "{\"status\":\"NotAllowed\"}";
            } else if (path.endsWith("/service/V2/get-app-setting")) {
                status = 200;
                body = query != null && query.contains("type=SkincareDetectionFeatures")
                        ? "{\"status\":\"OK\",\"result\":{\"features\":[\"moisture\",\"oiliness\",\"wrinkle\"],\"featureColor\":{}}}"
                        : "{\"status\":\"OK\",\"result\":{}}";
            } else if (path.endsWith("/countly/i")) {
                status = 200;
                body = "{\"result\":\"Success\"}";
            } else {
                status = 404;
                body = "{}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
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
