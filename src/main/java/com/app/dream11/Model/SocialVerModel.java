package com.app.dream11.Model;

/** Body of /verifysocialemail: the platform and its token (id_token for Google, access_token otherwise). */
public class SocialVerModel extends CommonRequest {

    private String platform;
    private String access_token;
    private String id_token;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public String getPlatform() {
        return platform;
    }
}
