// Stand-in for the backend's product search and feedback (routes of the loopback backend): a small catalogue of EANs and their detail pages; feedback received is kept.
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class ScreensRoutes {
    private static final Map<String, String> PRODUCTS_BY_EAN = new HashMap<>();

    static {
        PRODUCTS_BY_EAN.put("4006000111117", "p-lip");
        PRODUCTS_BY_EAN.put("40000008", "p-mascara");
    }

    private ScreensRoutes() {
    }

    static void install() {
        // GET .../productsearch?query=<ean or url>&isUrl=<bool>: the product's detail page, or no page for an unknown code.
        LoopbackBackend.route("/productsearch", (method, path, query, body) -> {
            String ean = null;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals("query")) ean = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
            String product = ean == null ? null : PRODUCTS_BY_EAN.get(ean);
            if (product == null) return "{}";
            return "{\"productDisplayPageUrl\":\"http://127.0.0.1:" + LoopbackBackend.PORT + "/shop/p/" + product + "\"}";
        });
        // POST .../feedback with the form as JSON: accepted and kept as "feedback.received" (anything but a POST is not found).
        LoopbackBackend.route("/feedback", (method, path, query, body) -> {
            if (!"POST".equals(method)) return null;
            LoopbackBackend.state.put("feedback.received", body);
            return "{}";
        });
    }
}
