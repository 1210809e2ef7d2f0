// Stand-in for the Hotline chat SDK's HotlineUser (outside service; not served here).
package com.freshdesk.hotline;

public class HotlineUser {
    private String email;
    private String externalId;
    private String name;
    private String phoneCountryCode;
    private String phone;

    public HotlineUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public HotlineUser setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    public HotlineUser setName(String name) {
        this.name = name;
        return this;
    }

    public HotlineUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getPhone() {
        return phone;
    }

    HotlineUser copy() {
        return new HotlineUser().setEmail(email).setExternalId(externalId).setName(name)
                .setPhone(phoneCountryCode, phone);
    }
}
