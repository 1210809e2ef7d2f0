/*
 * Extends CommonRequest with a withdrawal type and amount, both kept as strings.
 */
package com.app.dream11.Model;

public class WithdrawalRequest extends CommonRequest {

    private String withdrawlType;
    /**
     * The amount is text, so no numeric parsing or range check happens in this class.
     */
    private String withdrawlAmt;

    public String getWithdrawlType() {
        return withdrawlType;
    }

    public void setWithdrawlType(String withdrawlType) {
        this.withdrawlType = withdrawlType;
    }

    public String getWithdrawlAmt() {
        return withdrawlAmt;
    }

    public void setWithdrawlAmt(String withdrawlAmt) {
        this.withdrawlAmt = withdrawlAmt;
    }
}
