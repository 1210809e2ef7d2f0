/*
 * Holds a verification-details reply that can only be read: every field is private with a getter
 * and no setter. Implementing Serializable lets the whole reply be written and restored by Java
 * serialization.
 */
package com.app.dream11.Model;

import java.io.Serializable;

/**
 * Reply of /fetchVerificationDetails: the state of each verification step as text ("0"/"1" flags,
 * dates as yyyy-MM-dd), plus the PAN review state.
 */
public class FetchVerificationResponse implements Serializable {
    /**
     * The flags are text, so a check must compare strings, such as
     * "1".equals(getIsMobileVerified()), rather than treat them as booleans.
     */
    private String IsMobileVerified;
    private String IsCommEmailVerified;
    private String CommMobNum;
    private String CommEmailId;
    private String VerifiedStatusText;
    private String VerifiedStatus;
    private String UserFullName;
    private String PanNumber;
    private String DateOfBirth;
    private String StateId;
    private String RevertTimeMessage;
    private String BankName;
    /**
     * The account number is kept as a String, so leading zeros and long digit runs survive as
     * sent.
     */
    private String AccountNum;
    private String IFSCCode;
    private String BankBranch;
    private String BankFilePath;
    private String BUnVerReason;
    private String IsRejected;
    private String IsBankIssue;
    /**
     * Java serialization of this object succeeds only if PanStatus is also Serializable whenever
     * this field is non-null; otherwise it throws NotSerializableException.
     */
    private PanStatus PanVerificationInfo;

    /**
     * Each getter returns its field as stored, which is null if the field was never filled.
     */
    public String getIsMobileVerified() {
        return IsMobileVerified;
    }

    public String getIsCommEmailVerified() {
        return IsCommEmailVerified;
    }

    public String getCommMobNum() {
        return CommMobNum;
    }

    public String getCommEmailId() {
        return CommEmailId;
    }

    public String getVerifiedStatusText() {
        return VerifiedStatusText;
    }

    public String getVerifiedStatus() {
        return VerifiedStatus;
    }

    public String getUserFullName() {
        return UserFullName;
    }

    public String getPanNumber() {
        return PanNumber;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public String getStateId() {
        return StateId;
    }

    public String getRevertTimeMessage() {
        return RevertTimeMessage;
    }

    public String getBankName() {
        return BankName;
    }

    public String getAccountNum() {
        return AccountNum;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public String getBankBranch() {
        return BankBranch;
    }

    public String getBankFilePath() {
        return BankFilePath;
    }

    public String getBUnVerReason() {
        return BUnVerReason;
    }

    public String getIsRejected() {
        return IsRejected;
    }

    public String getIsBankIssue() {
        return IsBankIssue;
    }

    public PanStatus getPanVerificationInfo() {
        return PanVerificationInfo;
    }
}
