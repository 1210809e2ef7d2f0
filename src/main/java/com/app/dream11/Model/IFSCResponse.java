/*
 * Response model for an IFSC lookup, holding bank and branch details along with ErrorModel's error
 * fields. Only bank name, branch and state have getters here.
 */
package com.app.dream11.Model;

public class IFSCResponse extends ErrorModel {

    private String BankName;
    private String IFSCCode;
    private String City;
    private String Branch;
    private int id;
    private String Address;
    private String State;
    private String District;

    public String getBankName() {
        return BankName;
    }



    public String getBranch() {
        return Branch;
    }


    public String getState() {
        return State;
    }

}
