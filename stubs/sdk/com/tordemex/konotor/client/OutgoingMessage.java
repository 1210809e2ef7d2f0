// Stand-in for the vendored chat client's OutgoingMessage (outside code, missing from the repo): a
// message to post with its attachments.
package com.tordemex.konotor.client;

import com.tordemex.konotor.model.Message;

import java.io.InputStream;

public class OutgoingMessage {
    private final String appId;
    private final String userId;
    private final String identifier;
    private final Message message;
    private final InputStream fileStream;
    private final InputStream picStream;
    private final InputStream picThumbStream;

    public OutgoingMessage(String appId, String userId, String identifier, Message message,
                           InputStream fileStream, InputStream picStream, InputStream picThumbStream) {
        this.appId = appId;
        this.userId = userId;
        this.identifier = identifier;
        this.message = message;
        this.fileStream = fileStream;
        this.picStream = picStream;
        this.picThumbStream = picThumbStream;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Message getMessage() {
        return message;
    }

    public InputStream getFileStream() {
        return fileStream;
    }

    public InputStream getPicStream() {
        return picStream;
    }

    public InputStream getPicThumbStream() {
        return picThumbStream;
    }
}
