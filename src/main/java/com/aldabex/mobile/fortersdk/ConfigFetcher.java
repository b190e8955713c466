/*
 * Builds the config URL from a base, which a system property can override, plus the encoded
 * merchant and app ids. It then tries up to retries times: the first 2xx body becomes the
 * ConfigHolder, and otherwise an empty holder is returned.
 */
package com.aldabex.mobile.fortersdk;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * Downloads the remote feature array for a site and app.
 */
public final class ConfigFetcher {
    /**
     * The configuration server; the system property "aldabex.config.url" sets another one.
     */
    public static final String CONFIG_URL = "https://config.aldabex.com/mobile/config";

    public ConfigHolder fetchConfig(String merchantId, String appId, HttpClient client, int retries) {
        String url = System.getProperty("aldabex.config.url", CONFIG_URL) + "/" + encode(merchantId) + "/" + encode(appId);
        // With retries of 0 or less, no request is made and the empty holder comes back.
        for (int attempt = 0; attempt < retries; attempt++) {
            HttpClient.HttpExchange exchange = null;
            try {
                exchange = client.openExchange(url, null, null);
                HttpResult result = new HttpResult(exchange);
                // A non-2xx reply falls through and is retried, just like an IO failure.
                if (result.statusCode >= 200 && result.statusCode < 300) {
                    return new ConfigHolder(result.body);
                }
            } catch (IOException e) {
                Logger2.logWarning();
            } finally {
                // The exchange is closed after every attempt, including a failed open that leaves
                // it null.
                RequestSender.closeQuietly(exchange);
            }
        }
        return new ConfigHolder();
    }

    /**
     * Form encoding turns spaces into "+". UTF-8 is always available in Java, so the raw-value
     * fallback is not reached in practice.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            return value;
        }
    }
}
