package com.app.dream11.UI;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts with a message.
 */
public final class ToastHelper {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
