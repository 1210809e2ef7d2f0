// Stand-in for the vendored chat client's CreateUserRequest model (outside code, missing from the repo).
package com.tordemex.konotor.model;

public class CreateUserRequest {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
