package com.app.dream11.Model;

/**
 * The text part of a server message (see Msg).
 */
public class MsgText {
    private String MsgText;

    public String getMsgText() {
        return MsgText;
    }

    public void setMsgText(String msgText) {
        MsgText = msgText;
    }
}
