// Stand-in for the vendored chat client's User model (outside code, missing from the repo).
package com.tordemex.konotor.model;

import java.util.Map;

public class User {
    private String alias;
    private String name;
    private String email;
    private String phone;
    private String phoneCountry;
    private String identifier;
    private Map<String, String> meta;

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCountry() {
        return phoneCountry;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Map<String, String> getMeta() {
        return meta;
    }
}
