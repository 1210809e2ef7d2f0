// Stand-in for the vendored chat client's MultipartRequest (outside code, missing from the repo):
// a multipart/form-data POST over HttpURLConnection.
package com.tordemex.konotor.client;

import com.tordemex.konotor.client.helper.HttpClientHelper;
import com.tordemex.konotor.client.helper.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

public class MultipartRequest {
    private static final String CRLF = "\r\n";

    private final String url;
    private final Charset charset;
    private final String boundary = "----konotor" + System.currentTimeMillis();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public MultipartRequest(String url, String charset) {
        this.url = url;
        this.charset = Charset.forName(charset);
    }

    public void addFormField(String name, String value) throws IOException {
        write("--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"" + CRLF
                + "Content-Type: text/plain; charset=" + charset.name() + CRLF + CRLF
                + value + CRLF);
    }

    /** A null stream adds the part with an empty body. */
    public void addFilePart(String name, String fileName, InputStream stream, String mimeType) throws IOException {
        write("--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + CRLF
                + "Content-Type: " + (mimeType == null ? "application/octet-stream" : mimeType) + CRLF + CRLF);
        if (stream != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            stream.close();
        }
        write(CRLF);
    }

    public HttpResponse send() throws IOException {
        write("--" + boundary + "--" + CRLF);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                body.writeTo(out);
            }
            return HttpClientHelper.read(connection);
        } finally {
            connection.disconnect();
        }
    }

    private void write(String text) throws IOException {
        body.write(text.getBytes(charset));
    }
}
