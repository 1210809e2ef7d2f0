/*
 * Landing screen for a referred friend. It shows a loading dialog, initialises referral data and
 * checks a referral code, either the branch-link UTM code or the stored invite code, and shows the
 * advocate's name on success. On each resume it loads verification status, through verification
 * details for a stored user id or through a device check by stored mobile, and shows the bonus
 * already credited and the bonus still pending. The loading dialog closes only after three boolean
 * flags confirm that the invite load, the code check and the verification step have all reported.
 */
package com.app.dream11.Referral.Friend;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.CampaignData;
import com.app.dream11.Model.CheckReferralCodeVerifiedRequest;
import com.app.dream11.Model.CheckReferralCodeVerifiedResponse;
import com.app.dream11.Model.CheckUTMRefCodeVerified;
import com.app.dream11.Model.DeviceVerifiedRequest;
import com.app.dream11.Model.DeviceVerifiedResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.OnBoarding.OnBoardingActivity;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralConfig;
import com.app.dream11.Referral.ReferralCodeVerifiedResponseCallback;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.VerificationManager;
import com.app.dream11.Verification.VerificationService;
import com.app.dream11.core.device.DeviceInfo;
import com.app.dream11.core.service.RetryCallback;

import de.greenrobot.event.EventBus;

public class WelcomeFragment extends BaseFragment {

  @BindView(R.id.tvVerifyMessage)
  protected TextView tvVerifyMessage;
  @BindView(R.id.avatarFrame)
  protected FrameLayout avatarLayout;
  @BindView(R.id.btnGetMore)
  protected Button btnMore;
  @BindView(R.id.tvAddedAmountMessage)
  protected TextView addedAmountMessage;
  @BindView(R.id.tvBonusMessage)
  protected TextView bonusMessage;
  @BindView(R.id.tvAdvocateMessage)
  protected TextView advocateMessage;
  @BindView(R.id.tvAdvocateName)
  protected TextView advocateName;

  @BindView(R.id.addedAmountLayout)
  LinearLayout addedAmountLayout;
  @BindView(R.id.verifyLayout)
  LinearLayout verifyLayout;
  private View rootView;
  /**
   * Each is set true by its request's callback on success or on error, so a failed request never
   * blocks hideLoadingIfReady.
   */
  boolean inviteLoaded, codeChecked;
  /**
   * True once the verification step has started (device check) or answered (verificationCallback);
   * hideLoadingIfReady sets it back to false when it dismisses the dialog.
   */
  private boolean verificationPending;
  LoadingDialog loadingDialog;
  ReferralRepository referralManager;
  private String utmCode = "";
  private boolean pendingFlag = false;
  private VerificationService verificationManager;
  private boolean firstSession;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Created here, so onResume depends on onCreateView having run first, which the fragment
    // lifecycle ensures.
    verificationManager = new VerificationService();
    rootView = inflater.inflate(R.layout.referral_friend_landing_screen_layout, container, false);
    ButterKnife.bind(this, rootView);
    inviteLoaded = false;
    codeChecked = false;
    loadingDialog = new LoadingDialog(getContext());
    loadingDialog.show();
    btnMore.setVisibility(View.GONE);
    addedAmountMessage.setVisibility(View.GONE);
    advocateName.setVisibility(View.GONE);

    // The cast throws ClassCastException unless the host is ReferralFriendActivity; the up arrow
    // is hidden only when an action bar exists.
    BaseActivity activity = (ReferralFriendActivity) getActivity();
    if (activity.getSupportActionBar() != null) {
      activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
    }


    referralManager = new ReferralRepository();
    // Success and error both mark the invite as loaded; the callback data is not used.
    referralManager.initReferral(new com.app.dream11.core.app.ResponseCallback() {
      @Override
      public void onSuccess(Object data) {
        inviteLoaded = true;
        hideLoadingIfReady();
      }

      @Override
      public void onError(Object data) {
        inviteLoaded = true;
        hideLoadingIfReady();
      }
    });
    ((ReferralFriendActivity) getActivity()).showTitle();
    ((ReferralFriendActivity) getActivity()).setToolbarTitle(getString(R.string.welcome_title));
    Bundle bundle = getArguments();
    // Only a bundle whose src is exactly branchLink takes the UTM path; null arguments or any
    // other src check the stored ref_invite_code instead.
    if (bundle != null && bundle.getString("src") != null && bundle.getString("src").equals
        ("branchLink")) {
      utmCode = bundle.getString(CampaignData.UTM_REF_KEY);
      firstSession = bundle.getBoolean("first_session", true);
      String tmpUtm = referralManager.referralConfig.settings.getString(CampaignData.UTM_REF_KEY);
      // The stored UTM ref wins when it is non-empty; otherwise the code from the arguments is
      // checked.
      String refCode = tmpUtm.equals("") ? utmCode : tmpUtm;
      CheckUTMRefCodeVerified request = new CheckUTMRefCodeVerified(refCode);
      com.app.dream11.core.app.ResponseCallback callback = new com.app.dream11.core.app.ResponseCallback() {
        @Override
        public void onSuccess(Object data) {
          CheckReferralCodeVerifiedResponse response = (CheckReferralCodeVerifiedResponse)
              data;
          codeChecked = true;
          hideLoadingIfReady();
          showAdvocateName(response);
        }

        @Override
        public void onError(Object data) {
          codeChecked = true;
          hideLoadingIfReady();
        }
      };
      ReferralConfig config = referralManager.referralConfig;
      // This path calls the API directly, wrapping the fragment's callback in
      // ReferralCodeVerifiedResponseCallback with the config and that in RetryCallback, while the
      // other path goes through the repository.
      config.service.getApi().checkUTMRefCodeVerified(request)
          .enqueue(new RetryCallback(new ReferralCodeVerifiedResponseCallback(config, callback)));
    } else {
      String referralCode = referralManager.referralConfig.settings.getStringOrDefault("ref_invite_code", "");
      CheckReferralCodeVerifiedRequest request = new CheckReferralCodeVerifiedRequest
          (referralCode);
      referralManager.checkReferralCodeVerified(request, new com.app.dream11.core.app.ResponseCallback() {
        @Override
        public void onSuccess(Object data) {
          CheckReferralCodeVerifiedResponse response = (CheckReferralCodeVerifiedResponse)
              data;
          codeChecked = true;
          hideLoadingIfReady();
          showAdvocateName(response);
        }

        @Override
        public void onError(Object data) {
          codeChecked = true;
          hideLoadingIfReady();
        }
      });
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @OnClick(R.id.tvBonusMessage)
  public void onBonusMessageClick() {
    // If the auth manager has an onboarding store, a new loading dialog is shown, "finish" is
    // posted on EventBus and the store is told login succeeded; otherwise OnBoardingActivity
    // starts with isOnBoarding true. The host activity finishes in both cases.
    if (DreamApplication.getServiceLocator().getAuthManager().onBoardingStore != null) {
      loadingDialog = new LoadingDialog(getContext());
      loadingDialog.show();
      EventBus.getDefault().post("finish");
      DreamApplication.getServiceLocator().getAuthManager().onBoardingStore.onLoginSuccess();
    } else {
      Intent intent = new Intent(getActivity(), OnBoardingActivity.class);
      intent.putExtra("isOnBoarding", true);
      startActivity(intent);
    }
    getActivity().finish();
  }

  /**
   * Pushes VerifyMobileFragment through the host's navigator; the cast needs the host to be
   * ReferralFriendActivity.
   */
  @OnClick(R.id.btnGetMore)
  public void onGetMoreClick() {
    ((ReferralFriendActivity) getActivity()).getNavigator().showFragment(new VerifyMobileFragment(), "10");

  }

  // Shows the bonus still to be earned and the amount already credited, based on which
  // verifications are done.
  private void showVerifyLayout(boolean emailVerified, boolean mobileVerified) {
    // Example with registration 100, email 50 and mobile 25: neither verified gives pending 75 and
    // added 100; email only gives pending 25 and added 150; mobile only gives 50 and 125; both
    // give 0 and 175 and hide the button.
    int pendingAmount = referralManager.referralConfig.getEmailVerifyBonus();
    int mobileBonus = referralManager.referralConfig.getMobileVerifyBonus();
    int addedAmount = referralManager.referralConfig.getRegistrationBonus();
    String message = "";
    if (emailVerified) {
      message = "VERIFY YOUR MOBILE NO";
      addedAmount += pendingAmount;
      pendingAmount = 0;
    }
    if (mobileVerified) {
      message = "VERIFY YOUR EMAIL ID";
      addedAmount += mobileBonus;
    } else {
      pendingAmount += mobileBonus;
    }
    // This check runs last, so it overrides the messages set above when both or neither are
    // verified.
    if (!mobileVerified && !emailVerified) {
      message = "VERIFY YOUR MOBILE NO.& EMAIL ID";
    } else if (mobileVerified && emailVerified) {
      message = "";
    }
    btnMore.setText("GET \u20b9" + pendingAmount + " MORE");
    addedAmountMessage.setText("\u20b9" + addedAmount + " added to your FantasyPlay account");
    // Visibility follows the pending amount, not the message, so the prompt and button are hidden
    // whenever nothing is left to earn.
    if (pendingAmount > 0) {
      tvVerifyMessage.setText(message);
      tvVerifyMessage.setVisibility(View.VISIBLE);
      btnMore.setVisibility(View.VISIBLE);
    } else {
      tvVerifyMessage.setVisibility(View.GONE);
      btnMore.setVisibility(View.GONE);
    }
    addedAmountMessage.setVisibility(View.VISIBLE);
    FragmentActivity activity = getActivity();
    // getActivity is null once the fragment is detached, so the balance update is skipped then.
    if (activity != null && activity instanceof ReferralFriendActivity) {
      ((ReferralFriendActivity) activity).setBalanceAmount(addedAmount);
    }
  }

  protected final void showAdvocateName(CheckReferralCodeVerifiedResponse response) {
    // A null response leaves the name as it was, hidden unless an earlier call showed it.
    if (response != null) {
      advocateName.setText(response.getDisplayName());
      advocateName.setVisibility(View.VISIBLE);
      advocateName.setTypeface(null, Typeface.BOLD);
    }
  }

  protected final void hideLoadingIfReady() {
    // Clearing verificationPending makes a repeat call do nothing until a later resume or
    // verification callback sets that flag again.
    if (codeChecked && inviteLoaded && verificationPending) {
      verificationPending = false;
      loadingDialog.dismiss();
    }
  }


  /**
   * Hides the host's title while paused; onResume shows it again.
   */
  @Override
  public void onPause() {
    super.onPause();
    ((ReferralFriendActivity) getActivity()).hideTitle();
  }

  @Override
  public void onResume() {
    // A stored user_id above zero takes the verification-details path; otherwise the device check
    // by stored mobile runs, and email is always passed as unverified there.
    int mUserId = DeviceInfo.getInstance(getContext()).getStorage().getPreferences().getInt
        ("user_id");
    if (mUserId > 0) {
      verificationManager.fetchVerificationDetailsIfValid(mUserId, verificationCallback);
    } else {
      // Set before the check starts because the device-check callbacks do not call
      // hideLoadingIfReady; the dialog closes here once the other two flags arrive.
      verificationPending = true;
      final String mobile = DeviceInfo.getInstance(getContext()).getStorage().getPreferences().getString("mobile");
      DeviceVerifiedRequest request = new DeviceVerifiedRequest(mobile);
      verificationManager.checkDeviceVerified(request, new com.app.dream11.core.app.ResponseCallback() {
        @Override
        public void onSuccess(Object data) {
          DeviceVerifiedResponse response = (DeviceVerifiedResponse) data;
          // Mobile counts as verified only when the returned number is non-null and equals the
          // stored mobile exactly; an error is treated as neither verified.
          if (response.getMobilenumber() != null && response.getMobilenumber().equals(mobile)) {
            showVerifyLayout(false, true);
          } else {
            showVerifyLayout(false, false);
          }
        }

        @Override
        public void onError(Object data) {
          showVerifyLayout(false, false);
        }
      });
    }
    ((ReferralFriendActivity) getActivity()).showTitle();
    // The listener is added on resume and removed in onDestroy, so VerificationManager updates
    // reach verificationCallback while the fragment exists.
    VerificationManager.getInstance().addListener(verificationCallback);
    super.onResume();
  }

  @Override
  public void onDestroy() {
    VerificationManager.getInstance().removeListener(verificationCallback);
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    super.onDestroy();
  }

  ResponseCallback verificationCallback = new ResponseCallback() {
    @Override
    public void onSuccess(Object data) {
      FetchVerificationResponse verificationStatus = (FetchVerificationResponse) data;
      // Each flag counts as verified when it is any string other than "0"; email is passed first,
      // then mobile.
      showVerifyLayout(!verificationStatus.getIsCommEmailVerified().equals("0"),
          !verificationStatus.getIsMobileVerified().equals("0"));
      // Set after the layout update, so hideLoadingIfReady sees verification as done and can close
      // the dialog.
      verificationPending = true;
      hideLoadingIfReady();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ErrorModel error) {
      // On error both bonuses show as pending, and the step still counts as done for the loading
      // dialog.
      verificationPending = true;
      showVerifyLayout(false, false);
      hideLoadingIfReady();
    }

  };


}
