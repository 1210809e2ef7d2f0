// Stand-in for the Hotline chat SDK's UserUpdateMessage (outside service; not served here).
package com.freshdesk.hotline.service.message;

import com.tordemex.konotor.model.User;

public class UserUpdateMessage {
    private User user;

    public void setUser(User user) {
        this.user = user;
    }
}
