// Stand-in for the vendored chat client's ErrorLogger (outside code, missing from the repo).
package com.tordemex.konotor.common;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Exception e) {
        Log.e("Konotor", "error", e);
    }
}
