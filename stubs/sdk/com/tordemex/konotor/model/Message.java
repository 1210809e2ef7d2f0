// Stand-in for the vendored chat client's Message model (outside code, missing from the repo).
package com.tordemex.konotor.model;

public class Message {
    private String channelId;
    private String picMimeFormat;
    private String picThumbMimeFormat;

    public String getChannelId() {
        return channelId;
    }

    public String getPicMimeFormat() {
        return picMimeFormat;
    }

    public String getPicThumbMimeFormat() {
        return picThumbMimeFormat;
    }
}
