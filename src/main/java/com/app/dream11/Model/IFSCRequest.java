/*
 * Request carrying a single IFSC code on top of CommonRequest's fields.
 */
package com.app.dream11.Model;

public class IFSCRequest extends CommonRequest {



    public IFSCRequest(String ifsccode) {
        this.ifsccode = ifsccode;
    }

    /**
     * Field initializers run before the constructor body, so the constructor's argument replaces
     * this empty default.
     */
    private String ifsccode="";
}
