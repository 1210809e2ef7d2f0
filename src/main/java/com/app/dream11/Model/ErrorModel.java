/*
 * A Throwable that carries an error code and message in an inner Error object, so it can be thrown
 * or passed on like any exception. The no-argument form uses an empty code and the app's localized
 * generic error text.
 */
package com.app.dream11.Model;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.R;

public class ErrorModel extends Throwable {

    private Error error;

    public ErrorModel(String MsgCode, String MsgText) {
        super();
        this.error = new Error(MsgCode, MsgText);
    }

    public ErrorModel() {
        super();
        this.error = new Error();
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing ErrorModel. Inside this file,
     * the name hides java.lang.Error.
     */
    public class Error {

        private String MsgCode;

        private String MsgText;

        public Error() {
            super();
            this.MsgCode = "";
            // Needs the application instance to exist, because the text is read from app
            // resources.
            this.MsgText = DreamApplication.getInstance().getString(R.string.error);
        }

        public Error(String MsgCode, String msgText) {
            super();
            this.MsgCode = MsgCode;
            this.MsgText = msgText;
        }

        public String getMsgCode() {
            return MsgCode;
        }

        public void setMsgCode(String MsgCode) {
            this.MsgCode = MsgCode;
        }

        public String getMsgText() {
            return MsgText;
        }

        public void setMsgText(String msgText) {
            this.MsgText = msgText;
        }
    }

}
