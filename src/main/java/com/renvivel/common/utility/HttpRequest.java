/*
 * Holds a base URL and an ordered list of key/value pairs. It renders them as a URL-encoded query
 * string, as the full GET URL, or as a multipart form-data body written to a stream. Pairs keep
 * insertion order, and a repeated key is sent once per addition.
 */
package com.renvivel.common.utility;

import android.net.Uri;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A request URL with its parameters: sent in the query for GET, as a URL-encoded body for POST.
 */
public final class HttpRequest {
    private final String baseUrl;
    private final List<String[]> params = new ArrayList<>();

    public HttpRequest(String url) {
        this.baseUrl = url;
    }

    public void addPara(String key, String value) {
        // A null value is stored as empty, so it is sent as key= rather than dropped.
        params.add(new String[]{key, value == null ? "" : value});
    }

    public String getBaseURL() {
        return baseUrl;
    }

    public String getEncodedParameters() {
        StringBuilder sb = new StringBuilder();
        for (String[] param : params) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Both key and value are percent-encoded; for example, a=1 and b=x y give a=1&b=x%20y.
            sb.append(Uri.encode(param[0])).append('=').append(Uri.encode(param[1]));
        }
        return sb.toString();
    }

    public String getRequestURL() {
        if (params.isEmpty()) {
            return baseUrl;
        }
        // Joins with & when the base already has a query, so base /p?x=1 plus a=1 becomes
        // /p?x=1&a=1.
        return baseUrl + (baseUrl.contains("?") ? "&" : "?") + getEncodedParameters();
    }

    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    public boolean hasBinaryParams() {
        return false;
    }

    public void outputBinaryParametersInMultipart(DataOutputStream out, String boundary) throws IOException {
        for (String[] param : params) {
            // Each pair becomes a form-data part with its raw, unencoded name and value; the
            // closing boundary with trailing dashes ends the body.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0] + "\"\r\n\r\n"
                    + param[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
