// Stand-in for the Hotline chat SDK's ServerUtil (outside service; not served here): the API base
// is the system property "hotline.api.base", else a local default.
package com.freshdesk.hotline.util;

import android.content.Context;

public final class ServerUtil {
    private ServerUtil() {
    }

    public static String getApiBaseUrl(Context context) {
        return System.getProperty("hotline.api.base", "http://localhost/hotline/");
    }
}
