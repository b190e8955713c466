// Stand-in for the fraud SDK's servers (configuration, /CONNECT and /DATA uploads, error reports, beacons): https on loopback.
package aldabex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the feature array at /mobile/config/{siteId}/{mobileUid} and takes the SDK's uploads.
 * The run resolves *.aldabex.com to 127.0.0.1 (-Djdk.net.hosts.file) and trusts this server's
 * certificate (-Djavax.net.ssl.trustStore); the system property "aldabex.config.url" gives the SDK
 * the configuration address with this server's port.
 */
public final class AldabexServer {
    /** One request the server accepted: method, path, site id header and JSON body (or null). */
    public static final class Received {
        public final String method;
        public final String path;
        public final String siteId;
        public final JSONObject body;

        Received(String method, String path, String siteId, JSONObject body) {
            this.method = method;
            this.path = path;
            this.siteId = siteId;
            this.body = body;
        }
    }

    public final HttpsServer server;
    public final List<Received> received = new CopyOnWriteArrayList<>();
    /** The feature array served to the SDK. */
    public volatile JSONArray features;

    public AldabexServer(InputStream keyStore, char[] password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(keyStore, password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls) {
            @Override
            public void configure(HttpsParameters params) {
                // TLS 1.2: the JDK server and the Conscrypt client Robolectric installs agree on it.
                params.setProtocols(new String[] {"TLSv1.2"});
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "AldabexServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/mobile/config/", this::config);
        server.createContext("/", this::upload);
        features = defaultFeatures();
        server.start();
    }

    /** Starts with the keystore of the test resources and points the SDK's configuration fetch at it. */
    public static AldabexServer startForRun() throws Exception {
        try (InputStream keyStore = AldabexServer.class.getResourceAsStream("/aldabex/server.p12")) {
            AldabexServer server = new AldabexServer(keyStore, "changeit".toCharArray());
            System.setProperty("aldabex.config.url", "https://config.aldabex.com:" + server.port() + "/mobile/config");
            return server;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "https://api.aldabex.com:" + port();
    }

    /**
     * The global configuration (upload and error addresses on this server, plain JSON payloads,
     * a 1 s submit interval) and the WebView bridge allowed. No "app/netstat" feature: no probes.
     */
    public JSONArray defaultFeatures() throws JSONException {
        JSONObject global = new JSONObject()
                .put("BASE_API_URL", baseUrl())
                .put("ERROR_REPORTING_API_URL", baseUrl() + "/errors")
                .put("COMPRESS_EVENTS", "false")
                .put("NETWORK_SUBMIT_INTERVAL_SECONDS", "1");
        JSONObject webview = new JSONObject()
                .put("shouldInject", "100").put("getMobileId", "100").put("handleToken", "100");
        return new JSONArray()
                .put(feature("globalConfiguration", "global", global))
                .put(feature("webviewIntegration", "rule", webview));
    }

    public static JSONObject feature(String name, String type, JSONObject keysOverride) throws JSONException {
        return new JSONObject().put("featureName", name).put("featureType", type).put("priority", "500")
                .put("keysOverride", keysOverride);
    }

    /** Events of one type ("app/track", "nav/app", ...) uploaded so far. */
    public List<JSONObject> events(String type) {
        List<JSONObject> events = new CopyOnWriteArrayList<>();
        for (Received request : received) {
            if (request.body != null && type.equals(request.body.optString("type"))) {
                events.add(request.body);
            }
        }
        return events;
    }

    public void stop() {
        server.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        backend.LoopbackBackend.log("fraud SDK server", exchange.getRequestMethod(), exchange.getRequestURI().getPath(), "");
        String[] parts = exchange.getRequestURI().getPath().substring("/mobile/config/".length()).split("/");
        if (!"GET".equals(exchange.getRequestMethod()) || parts.length != 2 || parts[0].isEmpty()) {
            reply(exchange, 404, "{\"error\":\"unknown site\"}");
            return;
        }
        received.add(new Received("GET", exchange.getRequestURI().getPath(), parts[0], null));
        reply(exchange, 200, features.toString());
    }

    private void upload(HttpExchange exchange) throws IOException {
        String siteId = exchange.getRequestHeaders().getFirst("x-aldabex-siteid");
        if ("GET".equals(exchange.getRequestMethod())) {
            backend.LoopbackBackend.log("fraud SDK server", "GET", exchange.getRequestURI().getPath(), "");
            received.add(new Received("GET", exchange.getRequestURI().toString(), siteId, null));
            reply(exchange, 200, "");
            return;
        }
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        backend.LoopbackBackend.log("fraud SDK server", "POST", exchange.getRequestURI().getPath(), body.toString(StandardCharsets.UTF_8.name()));
        try {
            JSONObject event = new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
            if (siteId == null || !event.has("type")) {
                reply(exchange, 400, "{\"error\":\"missing site id or type\"}");
                return;
            }
            received.add(new Received("POST", exchange.getRequestURI().getPath(), siteId, event));
            reply(exchange, 200, "{\"status\":\"accepted\"}");
        } catch (JSONException e) {
            reply(exchange, 400, "{\"error\":\"malformed JSON\"}");
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
