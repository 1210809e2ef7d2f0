/*
 * Makes referral API calls and reads or blanks referral values in stored preferences, through the
 * ReferralConfig taken from the service locator. initReferral saves the cost breakup from its
 * response as the email, mobile and registration bonuses, which ReferralConfig's getters and
 * getTotalVerificationBonus then read instead of their defaults. Both requests are enqueued
 * wrapped in RetryCallback, and their results reach the caller through its callback.
 */
package com.app.dream11.Referral;

import com.app.dream11.Model.CampaignData;
import com.app.dream11.Model.CheckReferralCodeVerifiedRequest;
import com.app.dream11.Model.CheckReferralCodeVerifiedResponse;
import com.app.dream11.Model.CommonRequest;
import com.app.dream11.Model.CostBreakup;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.InitReferralResponse;
import com.app.dream11.Verification.DocumentUploader;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.core.storage.Prefs;

public final class ReferralRepository {

  public final ReferralConfig referralConfig;

  private final DocumentUploader verificationService;


  public ReferralRepository() {
    referralConfig = BaseApplication.getServiceLocator().getReferralConfig();
    verificationService = BaseApplication.getServiceLocator().getDocumentUploader();
  }

  public final void initReferral(final ResponseCallback<InitReferralResponse, ErrorModel> callback) {
    final ReferralConfig config = referralConfig;
    CommonRequest commonRequest = new CommonRequest();
    config.service.getApi().initReferralRequest(commonRequest).enqueue(new RetryCallback(new com.app.dream11.core.service.ResponseCallback<Object>() {
      @Override
      public void onSuccess(Object response) {
        InitReferralResponse model = (InitReferralResponse) response;
        // A null response still reaches the caller's onSuccess, without any stored bonus being
        // updated.
        if (model != null) {
          Prefs prefs = config.settings;
          CostBreakup costBreakup = model.getCostBreakup();
          // The three bonuses are written together, so the earlier values remain only when the
          // whole cost breakup is missing.
          if (costBreakup != null) {
            prefs.putInt("emailVerify", costBreakup.getEmailVerify());
            prefs.putInt("mobileVerify", costBreakup.getMobileVerify());
            prefs.putInt("registration", costBreakup.getRegistration());
          }
        }
        // Stored bonuses are updated before the caller is notified, so code in its onSuccess
        // already reads the new amounts.
        callback.onSuccess(model);
      }

      @Override
      public void onError(ErrorModel model) {
        callback.onError(model);
      }
    }));
  }

  public final void checkReferralCodeVerified(CheckReferralCodeVerifiedRequest referralCodeVerifiedRequest,
      final ResponseCallback<CheckReferralCodeVerifiedResponse, ErrorModel> callback) {
    final ReferralConfig config = referralConfig;
    config.service.getApi().checkReferralCodeVerified(referralCodeVerifiedRequest)
        .enqueue(new RetryCallback(new com.app.dream11.core.service.ResponseCallback<Object>() {
          @Override
          public void onSuccess(Object response) {
            CheckReferralCodeVerifiedResponse model = (CheckReferralCodeVerifiedResponse) response;
            callback.onSuccess(model);
          }

          @Override
          public void onError(ErrorModel model) {
            callback.onError(model);
          }
        }));
  }


  public final String getReferralCode() {
    // Returns an empty string when no code has been stored.
    return referralConfig.settings.getStringOrDefault("referral_code", "");
  }

  /**
   * Both the referral code and the invite code are blanked with empty strings rather than removed,
   * so getReferralCode returns "" either way.
   */
  public final void clearReferralCode() {
    referralConfig.settings.putString("referral_code", "");
    referralConfig.settings.putString("ref_invite_code", "");
  }

  /**
   * Sum of the three bonus amounts; with no stored cost breakup it is 20 + 40 + 40 = 100.
   */
  public final int getTotalVerificationBonus() {

    return referralConfig.getEmailVerifyBonus() + referralConfig.getMobileVerifyBonus() + referralConfig.getRegistrationBonus();
  }

  public final void clearUtmReference() {
    // Blanks the campaign reference stored under the key CampaignData defines.
    referralConfig.settings.putString(CampaignData.UTM_REF_KEY, "");
  }
}
