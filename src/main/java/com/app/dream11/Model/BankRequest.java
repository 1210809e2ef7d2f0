/*
 * Request carrying bank account details on top of the CommonRequest device fields. Every field is
 * write-only through a setter.
 */
package com.app.dream11.Model;

public class BankRequest extends CommonRequest {
    private String AccountNumber;
    private String BankBranch;
    private String BankName;
    private String IFSCCode;
    /**
     * Stored as the string "0" or "1" rather than a boolean. It starts at "0" and becomes "1" only
     * after setIsBankApiVerified(true) is called.
     */
    private String IsBankApiVerified = "0";

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setBankBranch(String bankBranch) {
        BankBranch = bankBranch;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public void setIsBankApiVerified(boolean bankApiVerified) {
        if (bankApiVerified)
            IsBankApiVerified = "1";
        else
            IsBankApiVerified = "0";
    }
}
