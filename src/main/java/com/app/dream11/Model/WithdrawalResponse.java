package com.app.dream11.Model;

/**
 * Reply of /withdraw: the message to show.
 */
public class WithdrawalResponse {
    private Msg Msg;

    public Msg getMsg() {
        return Msg;
    }

    public void setMsg(Msg msg) {
        Msg = msg;
    }
}
