/*
 * Pairs a MsgText body with an action title string. The field shares its type's name, and in type
 * positions MsgText still means the class.
 */
package com.app.dream11.Model;

public class Msg {
    private MsgText MsgText;

    public MsgText getMsgText() {
        return MsgText;
    }

    public void setMsgText(MsgText msgText) {
        MsgText = msgText;
    }

    public String getMsgActionTitle() {
        return msgActionTitle;
    }

    public void setMsgActionTitle(String msgActionTitle) {
        this.msgActionTitle = msgActionTitle;
    }

    private String msgActionTitle;
}
