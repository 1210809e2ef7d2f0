package com.app.dream11.Model;

/** Body of /verifysocialemail/v1, sent by the referred friend's e-mail step. */
public class VerifySocialRequest extends CommonRequest {

    private String access_token;
    private String platform;
    private String id_token;

    public VerifySocialRequest(String access_token, String platform, String id_token) {
        this.access_token = access_token;
        this.platform = platform;
        this.id_token = id_token;
    }

    public String getPlatform() {
        return platform;
    }
}
