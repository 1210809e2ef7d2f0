/*
 * Bundles a profile reply: region info as a QuickCheckResponse, account info, user attributes, and
 * the user as the nested MyProfile, which holds UserInfo, verified status, an old-referral flag
 * and account verification status.
 */
package com.app.dream11.Model;

public class MyProfileResponse {

    /**
     * MyProfile is an inner, non-static class, so Java code that creates one needs an enclosing
     * MyProfileResponse instance, as in response.new MyProfile().
     */
    public class MyProfile {

        public UserInfo getUserInfo() {
            return UserInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            UserInfo = userInfo;
        }

        private UserInfo UserInfo;
        private String VerifiedStatus;

        public String getVerifiedStatus() {
            return VerifiedStatus;
        }

        public void setVerifiedStatus(String verifiedStatus) {
            VerifiedStatus = verifiedStatus;
        }

        /**
         * These two fields have getters only. They stay false and null unless something other than
         * these accessors assigns them.
         */
        private boolean isOldReferralUser;
        private AccountVerificationStatus accountVerificationStatus;

        public boolean isOldReferralUser() {
            return isOldReferralUser;
        }

        public AccountVerificationStatus getAccountVerificationStatus() {
            return accountVerificationStatus;
        }
    }

    private QuickCheckResponse regionInfo;
    private AccountInfo accountInfo;
    private MyProfile
            user;
    private UserAttributes userAttributes;

    public QuickCheckResponse getRegionInfo() {
        return regionInfo;
    }

    public void setRegionInfo(QuickCheckResponse regionInfo) {
        this.regionInfo = regionInfo;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public UserAttributes getUserAttributes() {
        return userAttributes;
    }

    public void setUserAttributes(UserAttributes userAttributes) {
        this.userAttributes = userAttributes;
    }

    public MyProfile getUser() {
        return user;
    }

    public void setUser(MyProfile user) {
        this.user = user;
    }
}
