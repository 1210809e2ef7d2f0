// Stand-in for the vendored chat client's HttpResponse (outside code, missing from the repo): the
// status and body of a finished HTTP exchange.
package com.tordemex.konotor.client.helper;

public class HttpResponse {

    public static final class StatusLine {
        private final int statusCode;

        StatusLine(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

    private final StatusLine statusLine;
    private final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusLine = new StatusLine(statusCode);
        this.body = body;
    }

    public StatusLine getStatusLine() {
        return statusLine;
    }

    public String getBody() {
        return body;
    }
}
