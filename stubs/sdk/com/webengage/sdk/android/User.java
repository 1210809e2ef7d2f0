// Stand-in for the WebEngage SDK's User (outside service; not served here): keeps the logged-in id
// and the attributes.
package com.webengage.sdk.android;

import java.util.HashMap;
import java.util.Map;

/**
 * This stub only stores the id, email and attributes in memory. WebEngage's SDK instead syncs them
 * with its servers.
 */
public class User {
    private String userId;
    private String email;
    private final Map<String, Object> attributes = new HashMap<>();

    User() {
    }

    public synchronized void loggedIn(String identifier) {
        userId = identifier;
    }

    public synchronized void setEmail(String email) {
        this.email = email;
    }

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized void setAttribute(String key, Number value) {
        attributes.put(key, value);
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized String getEmail() {
        return email;
    }

    public synchronized Map<String, Object> getAttributes() {
        return new HashMap<>(attributes);
    }
}
