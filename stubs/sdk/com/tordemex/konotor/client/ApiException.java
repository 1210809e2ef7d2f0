// Stand-in for the vendored chat client's ApiException (outside code, missing from the repo).
package com.tordemex.konotor.client;

public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }
}
