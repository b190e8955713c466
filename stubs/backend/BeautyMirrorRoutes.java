// Stand-in for the backend's beauty-mirror API (routes of the loopback backend): categories, colours, looks and products of a small catalogue, and their images.
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

final class BeautyMirrorRoutes {
    private static final String IMAGES = "http://127.0.0.1:" + LoopbackBackend.PORT + "/beautymirror/images/";
    private static final String LIPSTICK_RED = "{\"id\":\"v-red\",\"image_url\":\"" + IMAGES + "v-red.png\",\"name\":\"Ruby\",\"white_price\":19.99,\"currency\":\"EUR\",\"availability\":\"AVAILABLE\","
            + "\"color\":{\"r\":176,\"g\":48,\"b\":96},\"colorFilter\":\"B03060\",\"finishFilters\":[{\"name\":\"matte\"}],"
            + "\"selverelRenderData\":{\"color\":\"#B03060\",\"amount\":0.8}}";
    private static final String LIPSTICK_NUDE = "{\"id\":\"v-nude\",\"image_url\":\"" + IMAGES + "v-nude.png\",\"name\":\"Nude\",\"white_price\":19.99,\"currency\":\"EUR\",\"availability\":\"AVAILABLE\","
            + "\"color\":{\"r\":200,\"g\":140,\"b\":120},\"colorFilter\":\"C88C78\",\"finishFilters\":[{\"name\":\"satin\"}],"
            + "\"selverelRenderData\":{\"color\":\"#C88C78\",\"amount\":0.8}}";
    private static final String BLUSH_PINK = "{\"id\":\"v-pink\",\"image_url\":\"" + IMAGES + "v-pink.png\",\"name\":\"Rose\",\"white_price\":24.5,\"currency\":\"EUR\",\"availability\":\"UNAVAILABLE\","
            + "\"color\":{\"r\":230,\"g\":120,\"b\":150},\"colorFilter\":\"E67896\",\"finishFilters\":[{\"name\":\"glow\"}],"
            + "\"selverelRenderData\":{\"color\":\"#E67896\",\"amount\":0.4}}";
    private static final String MASCARA = "{\"id\":\"v-mascara\",\"image_url\":\"" + IMAGES + "v-mascara.png\",\"name\":\"Black\",\"white_price\":12.0,\"currency\":\"EUR\",\"availability\":\"AVAILABLE\"}";

    private static final Map<String, String> PRODUCTS = new HashMap<>();
    private static final Map<String, String> VARIANT_TO_PRODUCT = new HashMap<>();

    static {
        product("p-lip", "Velvet Lips", "Selda", "Lipstick", LIPSTICK_RED + "," + LIPSTICK_NUDE, "v-red", "v-nude");
        product("p-blush", "Soft Cheeks", "Selda", "Blush", BLUSH_PINK, "v-pink");
        product("p-mascara", "Long Lash", "Selda", "Mascara", MASCARA, "v-mascara");
    }

    private BeautyMirrorRoutes() {
    }

    private static void product(String code, String name, String brand, String category, String variants, String... variantIds) {
        PRODUCTS.put(code, "{\"code\":\"" + code + "\",\"name\":\"" + name + "\",\"brand\":\"" + brand + "\",\"category\":\""
                + category + "\",\"makeUpProductType\":\"" + category + "\",\"variants\":[" + variants + "]}");
        for (String id : variantIds) VARIANT_TO_PRODUCT.put(id, code);
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String look() {
        return look("look-1", "Evening Glow", "Red lips, rosy cheeks", PRODUCTS.get("p-lip") + "," + PRODUCTS.get("p-blush"),
                "{\"color\":\"#B03060\",\"amount\":0.8},{\"color\":\"#E67896\",\"amount\":0.4}");
    }

    private static String look(String id, String title, String description, String products, String renderData) {
        return "{\"id\":\"" + id + "\",\"image\":\"" + IMAGES + id + ".png\",\"title\":\"" + title + "\",\"description\":\"" + description + "\","
                + "\"products\":[" + products + "],\"selverelRenderData\":[" + renderData + "]}";
    }

    /** A plain placeholder picture: one solid colour, as a PNG. */
    private static byte[] placeholderPng() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, 0xE6B4C3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static void install() {
        LoopbackBackend.image(".png", placeholderPng());
        LoopbackBackend.route("/beautymirror/categories", (m, p, q, b) ->
                "[{\"id\":\"Lipstick\",\"title\":\"Lipstick\"},{\"id\":\"Blush\",\"title\":\"Blush\"}]");
        LoopbackBackend.route("/beautymirror/colors", (m, p, q, b) -> {
            String category = params(q).get("category");
            StringBuilder colors = new StringBuilder();
            if ("Lipstick".equals(category)) colors.append("{\"code\":\"B03060\",\"hex\":\"#B03060\"},{\"code\":\"C88C78\",\"hex\":\"#C88C78\"}");
            if ("Blush".equals(category)) colors.append("{\"code\":\"E67896\",\"hex\":\"#E67896\"}");
            return colors.length() == 0 ? null : "{\"category\":\"" + category + "\",\"colors\":[" + colors + "]}";
        });
        LoopbackBackend.route("/beautymirror/colorproducts", (m, p, q, b) -> {
            Map<String, String> params = params(q);
            String code = "Lipstick".equals(params.get("category")) ? "p-lip" : "Blush".equals(params.get("category")) ? "p-blush" : null;
            if (code == null) return null;
            return "{\"color\":\"" + params.get("color") + "\",\"products\":[" + PRODUCTS.get(code) + "],\"filterGroups\":[]}";
        });
        LoopbackBackend.route("/beautymirror/look", (m, p, q, b) -> look());
        LoopbackBackend.route("/beautymirror/looks", (m, p, q, b) -> "{\"looks\":[" + look() + ","
                + look("look-2", "Day Nude", "Nude lips", PRODUCTS.get("p-lip"), "{\"color\":\"#C88C78\",\"amount\":0.8}") + "]}");
        // A product by its id or the id of one of its variants (the web page passes variant ids).
        LoopbackBackend.route("/beautymirror/product", (m, p, q, b) -> {
            String id = params(q).get("productId");
            String code = PRODUCTS.containsKey(id) ? id : VARIANT_TO_PRODUCT.get(id);
            return code == null ? null : PRODUCTS.get(code);
        });
    }
}
