/*
 * Holds one message string, read and written through getMess and setMess.
 */
package com.app.dream11.Model;

public class InvCodeMess {
    String mess;

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }
}
