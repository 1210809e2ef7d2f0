/*
 * Adds one text field, dow, to CommonRequest's fields.
 */
package com.app.dream11.Model;

public class UpdateRequest extends CommonRequest {

    private String dow;

    public String getDow() {
        return dow;
    }

    public void setDow(String dow) {
        this.dow = dow;
    }
}
