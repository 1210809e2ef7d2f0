// Stand-in for the Hotline chat SDK's FeedbackMessage (outside service; not served here).
package com.freshdesk.hotline.service.message;

import com.tordemex.konotor.model.Conversation;

public class FeedbackMessage {
    private String filePath;
    private Conversation conversation;

    public FeedbackMessage withFile(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public FeedbackMessage withConversation(Conversation conversation) {
        this.conversation = conversation;
        return this;
    }
}
