package com.app.dream11.Model;

import java.io.Serializable;

/**
 * The msg object of a join answer: text shown to the user, a code such as "MG068" and its type.
 */
public class LeagueJoinError implements Serializable {
    private String msgText;
    private String msgCode;
    private String msgType;

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
