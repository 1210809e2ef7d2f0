// Stand-in for the Hotline chat SDK's StringUtil (outside service; not served here).
package com.freshdesk.hotline.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
