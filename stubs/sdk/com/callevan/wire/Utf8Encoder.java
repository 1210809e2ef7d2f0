// Stand-in for the vendored crash encoder's Utf8Encoder (outside code, missing from the repo): a
// string held as its UTF-8 bytes (null is held as the empty string).
package com.callevan.wire;

import java.nio.charset.StandardCharsets;

final class Utf8Encoder {
    private final byte[] bytes;

    private Utf8Encoder(byte[] bytes) {
        this.bytes = bytes;
    }

    static Utf8Encoder encode(String value) {
        return new Utf8Encoder((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
    }

    int size() {
        return bytes.length;
    }

    byte[] toByteArray() {
        return bytes.clone();
    }
}
