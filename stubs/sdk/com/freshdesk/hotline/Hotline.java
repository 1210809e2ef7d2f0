// Stand-in for the Hotline chat SDK (outside service; not served here).
// Keeps the user and user properties it is given. FAQ and conversation screens open nothing: the
// calls are recorded (getShownFaqOptions, getConversationsShown) for the caller to check.
package com.freshdesk.hotline;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Hotline {
    private static final int SDK_VERSION_CODE = 1;
    private static Hotline instance;
    private static final List<FaqOptions> shownFaqOptions = new ArrayList<>();
    private static int conversationsShown;

    private HotlineUser user = new HotlineUser();
    private final Map<String, String> userProperties = new HashMap<>();

    public static synchronized Hotline getInstance(Context context) {
        if (instance == null) {
            instance = new Hotline();
        }
        return instance;
    }

    public static int getSDKVersionCode() {
        return SDK_VERSION_CODE;
    }

    public static synchronized void showFAQs(Context context, FaqOptions options) {
        shownFaqOptions.add(options);
    }

    public static synchronized void showConversations(Context context) {
        conversationsShown++;
    }

    public static synchronized List<FaqOptions> getShownFaqOptions() {
        return new ArrayList<>(shownFaqOptions);
    }

    public static synchronized int getConversationsShown() {
        return conversationsShown;
    }

    /** A copy of the kept user, to change and hand back through updateUser. */
    public synchronized HotlineUser getUser() {
        return user.copy();
    }

    public synchronized void updateUser(HotlineUser hotlineUser) {
        user = hotlineUser.copy();
    }

    public synchronized void updateUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    public synchronized Map<String, String> getUserProperties() {
        return new HashMap<>(userProperties);
    }
}
