// Stand-in for the Hotline chat SDK's ServiceHelper (outside service; not served here).
// There is no chat service: a message is kept as sent and its callback told so.
package com.freshdesk.hotline.service.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ServiceHelper {

    public interface Callback {
        void onSent(Context context, Object message);
    }

    private static final List<Object> sentMessages = new ArrayList<>();

    private ServiceHelper() {
    }

    public static void send(Context context, Object message, Callback callback) {
        synchronized (sentMessages) {
            sentMessages.add(message);
        }
        if (callback != null) {
            callback.onSent(context, message);
        }
    }

    public static List<Object> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<>(sentMessages);
        }
    }
}
