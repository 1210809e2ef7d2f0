// Stand-in for the vendored chat client's HttpClientHelper (outside code, missing from the repo):
// plain HTTP calls over HttpURLConnection with JSON bodies.
package com.tordemex.konotor.client.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClientHelper {

    public HttpResponse get(String url) throws IOException {
        return execute("GET", url, null);
    }

    public HttpResponse getRequest(String url) throws IOException {
        return execute("GET", url, null);
    }

    public HttpResponse post(String url, String json) throws IOException {
        return execute("POST", url, json);
    }

    public HttpResponse put(String url, String json) throws IOException {
        return execute("PUT", url, json);
    }

    public static String readResponse(HttpResponse response) {
        return response.getBody();
    }

    private HttpResponse execute(String method, String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            return read(connection);
        } finally {
            connection.disconnect();
        }
    }

    /** Reads the status and body (the error body for 4xx/5xx) of a sent request. */
    public static HttpResponse read(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        }
        return new HttpResponse(status, new String(body.toByteArray(), StandardCharsets.UTF_8));
    }
}
