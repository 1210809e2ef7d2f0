/*
 * Holds the parts of an error message: text, code, type, show-up value, title and action title.
 * Each is a String with a plain getter and setter.
 */
package com.app.dream11.Model;

public class ErrorResponseComponents {
    /**
     * All six fields are declared together and start as null; nothing here checks or fills them.
     */
    private String MsgText, MsgCode, MsgType, MsgShowUp, MsgTitle, MsgActionTitle;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        this.MsgCode = msgCode;
    }

    public String getMsgShowUp() {
        return MsgShowUp;
    }

    public void setMsgShowUp(String msgShowUp) {
        this.MsgShowUp = msgShowUp;
    }

    public String getMsgText() {
        return MsgText;
    }

    public void setMsgText(String msgText) {
        this.MsgText = msgText;
    }

    public String getMsgTitle() {
        return MsgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.MsgTitle = msgTitle;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        this.MsgType = msgType;
    }

    public String getMsgActionTitle() {
        return MsgActionTitle;
    }

    public void setMsgActionTitle(String msgActionTitle) {
        MsgActionTitle = msgActionTitle;
    }

}
