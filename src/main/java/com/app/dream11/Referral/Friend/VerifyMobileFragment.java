/*
 * Runs the mobile-number step of the referral friend flow: the user enters a number, asks for an
 * OTP, and the screen then shows how far verification has got. On each resume, and on a
 * ReferralFriendEmptyHolder event, refreshVerificationStatus asks the verification service for the
 * status. With no positive stored user_id it runs a device check against the stored mobile;
 * otherwise it fetches verification details for that user id. Each callback hides the loading
 * dialog and passes the shared verifyState field to showState, which switches the view sections.
 * Tapping Get OTP checks the number's length and the phone-state permission, then registerDevice
 * either shows the verified state or registers the number and opens the OTP screen.
 */
package com.app.dream11.Referral.Friend;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Model.DeviceVerifiedRequest;
import com.app.dream11.Model.DeviceVerifiedResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.RegisterMobileRequest;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Verification.VerificationService;
import com.app.dream11.core.device.DeviceInfo;
import com.app.dream11.core.permission.PermissionCallback;
import com.app.dream11.core.permission.PermissionHelper;

import de.greenrobot.event.EventBus;

public class VerifyMobileFragment extends BaseFragment {
    View rootView;
    @BindView(R.id.etMobileNumber)
    EditText etMobileNumber;
    @BindView(R.id.btnGetOTP)
    Button btnGetOtp;
    @BindView(R.id.btnEmailVerify)
    Button btnVerifyEmail;
    @BindView(R.id.enterCodeLayout)
    RelativeLayout enterCodeLayout;
    @BindView(R.id.mobileVerified)
    LinearLayout mobileVerified;
    @BindView(R.id.tvVerifyHeader)
    TextView tvVerifyHeader;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;
    @BindView(R.id.tvBonusMessage)
    TextView tvBonusMessage;
    @BindView(R.id.tvMobileVerifiedMessage2)
    CustomTextView tvMobileVerifiedMessage;
    @BindView(R.id.sectionEnterMobileNumber)
    TextInputLayout sectionEnterMobileNumber;
    LoadingDialog loadingDialog;
    LoginManager registerApi;
    VerificationService verificationApi;
    DeviceVerifiedErrorDialog deviceDialog;
    /**
     * Request code passed to setTargetFragment in openOtpSubmit, which sets this fragment as the
     * OTP fragment's target.
     */
    int targetRequestCode = 1001;
    /**
     * Last state decided for the screen, one of the VerifyState constants. It stays unchanged when
     * a status request fails or reports nothing new, and showState then redraws it.
     */
    int verifyState = VerifyState.STATE_ENTER_NUMBER;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerApi = new LoginManager();
        verificationApi = new VerificationService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mobile_verify_layout, container, false);
        ButterKnife.bind(this, rootView);
        ((ReferralFriendActivity) getActivity()).setupToolbar();
        ((ReferralFriendActivity) getActivity()).setToolbarTitle("Verify Mobile");
        // Hides all three sections so that none is visible before a status callback calls
        // showState.
        hideVerifyViews();
        // The amount in the header is the mobile bonus, e.g. 50 gives "VERIFY & GET ₹50 INSTANTLY".
        tvVerifyHeader.setText("VERIFY & GET \u20b9" +
                new ReferralRepository().referralConfig.getMobileVerifyBonus() + " INSTANTLY");
        loadingDialog = new LoadingDialog(getContext());
        // The dialog stays up until a callback of the request in refreshVerificationStatus
        // hides it.
        showLoading();
        etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the same 10-character minimum as onGetOTPClick, so once enough characters
                // are typed the error text set there is replaced.
                if (editable.toString().length() >= 10) {
                    sectionEnterMobileNumber.setError("");
                }
            }
        });
        return rootView;
    }

    @OnClick(R.id.btnGetOTP)
    public void onGetOTPClick() {
        NewEvents events = new NewEvents("Get Otp Clicked")
                .addProperty("rafOnbSource", SessionManager.getSourceName());
        Analytics.trackEvent(getContext(), events);
        CommonUtils.hideKeyboard(getContext(), rootView);

        // Only the length is checked. For example, "98765" (5 characters) shows the error, while
        // any 10 or more characters go on to the permission check.
        final String mobileNumber = etMobileNumber.getText().toString();
        if (mobileNumber.length() < 10) {
            sectionEnterMobileNumber.setError("Enter valid mobile number");
        } else {
            ReferralFriendActivity activity = (ReferralFriendActivity) getActivity();
            // Granted goes to registerDevice. A denial with "never ask again" ticked, and a
            // rationale request, both show the settings popup. Any other denial shows the plain
            // message popup.
            PermissionHelper.checkAndRequestPermission(Manifest.permission.READ_PHONE_STATE, new PermissionCallback() {
                @Override
                public void onGranted() {
                    registerDevice(mobileNumber);
                }

                @Override
                public void onDenied(boolean neverAskAgainChecked) {
                    if (neverAskAgainChecked) {
                        showSettingsDenyPopup();
                    } else {
                        showDenyPopup();
                    }
                }

                @Override
                public void onShowRationale() {
                    showSettingsDenyPopup();
                }
            }, activity);
        }
    }

    @OnClick(R.id.tvBonusMessage)
    public void onClickBonusMessage() {
        NewEvents events = new NewEvents("Register without bonus Clicked")
                .addProperty("rafOnbSource", SessionManager.getSourceName());
        Analytics.trackEvent(getContext(), events);
        // Tracks the tap first, then opens the bonus dialog over the current activity.
        new BonusDialog(getActivity()).show();
    }

    @OnClick(R.id.btnEmailVerify)
    public void onEmailVerifyClick() {
        ((ReferralFriendActivity) getActivity())
                .getNavigator()
                .showFragment(new VerifyEmailFragment(), "11");
    }

    @Override
    public void onStart() {
        // onStart runs each time the screen returns to the foreground, but unregistering happens
        // only in onDestroy. greenrobot EventBus throws if an already-registered subscriber
        // registers again, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onStart, so events keep arriving while the fragment is
        // stopped but not destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Forces MOBILE_VERIFIED and then refreshes. The fetch can raise this to FULLY_VERIFIED, but
     * it never lowers it, because a "0" mobile flag leaves the state as it is.
     */
    public void onEvent(ReferralFriendEmptyHolder event) {
        hideVerifyViews();
        verifyState = VerifyState.STATE_MOBILE_VERIFIED;
        refreshVerificationStatus();
    }

    @Override
    public void onResume() {
        // Refreshes on every resume, so returning from the OTP or email screen shows the current
        // server status.
        refreshVerificationStatus();
        super.onResume();
    }

    final void showVerifiedState() {
        hideVerifyViews();
        showVerifiedMessage();
        // getString throws IllegalStateException when the fragment is not attached, so the email
        // bonus label is only set while added.
        if (isAdded()) {
            int emailVerify = new ReferralRepository().referralConfig.getEmailVerifyBonus();
            // For example, an email bonus of 25 gives the verifyemail string followed by " ₹25".
            btnVerifyEmail.setText(getString(R.string.verifyemail) + " \u20b9" + emailVerify);
        }
        tvBonusMessage.setVisibility(View.GONE);
        btnVerifyEmail.setVisibility(View.VISIBLE);
        mobileVerified.setVisibility(View.VISIBLE);
    }

    final void hideVerifyViews() {
        tvVerifyHeader.setVisibility(View.GONE);
        enterCodeLayout.setVisibility(View.GONE);
        mobileVerified.setVisibility(View.GONE);
    }

    final void showVerifiedMessage() {
        // getString can throw IllegalStateException if the fragment is detached. The exception is
        // logged and reported to Crashlytics instead of crashing the screen.
        try {
            int mobileVerify = new ReferralRepository().referralConfig.getMobileVerifyBonus();
            tvMobileVerifiedMessage.setText(getString(R.string.verified_message2, String.valueOf(mobileVerify)));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    private void refreshVerificationStatus() {
        // A non-positive user_id takes the device-check path, keyed by the stored mobile. A
        // positive one asks for full verification details.
        int userId = DeviceInfo.getInstance(getActivity()).getStorage().getPreferences().getInt("user_id");
        if (userId <= 0) {
            final String mobile = DeviceInfo.getInstance(getContext()).getStorage().getPreferences().getString("mobile");
            DeviceVerifiedRequest request = new DeviceVerifiedRequest(mobile);
            verificationApi.checkDeviceVerified(request, new com.app.dream11.core.app.ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    DeviceVerifiedResponse response = (DeviceVerifiedResponse) result;
                    hideLoading();
                    // The device counts as verified only if the returned number equals the stored
                    // mobile exactly. A null or different number keeps verifyState.
                    if (response.getMobilenumber() != null && response.getMobilenumber().equals(mobile)) {
                        verifyState = VerifyState.STATE_MOBILE_VERIFIED;
                    }
                    showState(verifyState);
                }

                @Override
                public void onError(Object error) {
                    hideLoading();
                    showState(verifyState);
                }
            });
        } else {
            verificationApi.fetchVerificationDetailsIfValid(userId, fetchCallback);
        }
    }

    /**
     * Shared callback for fetchVerificationDetailsIfValid, created when the fragment is
     * constructed. It only changes verifyState on success.
     */
    ResponseCallback fetchCallback =
            new ResponseCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(Object result) {
                    hideLoading();
                    // The loading dialog is hidden first; views are then updated only while the
                    // fragment is still attached to its activity.
                    if (!isDetachedFromActivity()) {
                        // user_id is read again when the response arrives. If it is no longer
                        // positive, the response is ignored and the current state is shown.
                        int userId = DeviceInfo.getInstance(getContext()).getStorage()
                                .getPreferences().getInt("user_id");

                        if (userId > 0) {
                            FetchVerificationResponse response = (FetchVerificationResponse) result;
                            // Flags are compared as strings against "0", and any other value
                            // counts as verified. Mobile "1" with email "1" gives FULLY_VERIFIED;
                            // mobile "1" with email "0" gives MOBILE_VERIFIED; mobile "0" leaves
                            // the state unchanged.
                            if (!response.getIsMobileVerified().equals("0")
                                    && !response.getIsCommEmailVerified().equals("0")) {
                                verifyState = VerifyState.STATE_FULLY_VERIFIED;
                            } else if (!response.getIsMobileVerified().equals("0")) {
                                verifyState = VerifyState.STATE_MOBILE_VERIFIED;
                            }
                        }
                        showState(verifyState);
                    }
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(ErrorModel errorModel) {
                    hideLoading();
                    showState(verifyState);
                }
            };

    final void showLoading() {
        // Does nothing until onCreateView has created the dialog.
        if (null != loadingDialog) loadingDialog.show();
    }

    final void hideLoading() {
        if (null != loadingDialog) loadingDialog.dismiss();
    }

    /**
     * Checks the device first. If the server already links this device to the same number, the OTP
     * step is skipped; otherwise the number is registered and the OTP screen opens.
     */
    private void registerDevice(final String mobile) {
        DeviceVerifiedRequest verifyRequest = new DeviceVerifiedRequest(mobile);
        loadingDialog.show();
        verificationApi.checkDeviceVerified(verifyRequest, new com.app.dream11.core.app.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                DeviceVerifiedResponse response = (DeviceVerifiedResponse) result;
                if (response.getMobilenumber() != null && response.getMobilenumber().equals(mobile)) {
                    hideLoading();
                    verifyState = VerifyState.STATE_MOBILE_VERIFIED;
                    showVerifiedState();
                } else {
                    RegisterMobileRequest request = new RegisterMobileRequest(mobile);
                    // The dialog is still showing from the device check; showing it again keeps it
                    // up for the registration request.
                    showLoading();
                    registerApi.registerMobile2(request, new com.app.dream11.core.app.ResponseCallback() {
                        @Override
                        public void onError(Object error) {
                            ErrorModel errorModel = (ErrorModel) error;
                            hideLoading();
                            // Shows the message text from the server's ErrorModel.
                            showErrorMessage(rootView, "", errorModel.getError().getMsgText());
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            hideLoading();
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", mobile);
                            // The OTP fragment receives the number under the key "mobile".
                            openOtpSubmit(bundle);
                        }
                    });
                }
            }

            @Override
            public void onError(Object error) {
                // Any failure of the device check is answered with the device-registered dialog,
                // not a general error.
                loadingDialog.dismiss();
                showDeviceRegisteredDialog();
            }
        });
    }

    private void openOtpSubmit(Bundle bundle) {
        // Responses can arrive after the fragment has left its activity; without an activity there
        // is no navigator to show the OTP screen.
        if (getActivity() == null) {
            return;
        }
        OtpSubmitFragment otpFragment = new OtpSubmitFragment();
        otpFragment.setArguments(bundle);
        otpFragment.setTargetFragment(this, targetRequestCode);
        ((ReferralFriendActivity) getActivity()).getNavigator().showFragment(otpFragment, "OtpSubmit");
    }

    private void showSettingsDenyPopup() {
        NewEvents events =
                new NewEvents("SettingsDeny Pop-up Shown")
                        .addProperty("rafOnbSource", SessionManager.getSourceName());
        Analytics.trackEvent(getContext(), events);
        new PermissionSettingsDialog(getActivity()).show();
    }

    private void showDenyPopup() {
        NewEvents events = new NewEvents("Deny Pop-up Shown")
                .addProperty("rafOnbSource", SessionManager.getSourceName());
        Analytics.trackEvent(getContext(), events);
        new PermissionMessageDialog(getContext()).show();
    }

    private void showDeviceRegisteredDialog() {
        // The dialog is created and its analytics event sent only once per fragment instance;
        // later failures reuse the same dialog.
        if (deviceDialog == null) {
            NewEvents events = new NewEvents("Raf Device Registered Displayed")
                    .addProperty("rafOnbSource", "ShortCode");
            Analytics.trackEvent(getContext(), events);
            deviceDialog = new DeviceVerifiedErrorDialog(getActivity());
        }
        // Shows the dialog only while the fragment is still associated with a FragmentManager.
        if (getFragmentManager() != null) {
            deviceDialog.show();
        }
    }

    // Display states of the mobile verification screen.
    public static final class VerifyState {
        public static final int STATE_ENTER_NUMBER = 1;
        public static final int STATE_MOBILE_VERIFIED = 2;
        public static final int STATE_FULLY_VERIFIED = 3;
        /**
         * Every state constant, in numeric order from 1 to 3.
         */
        private static final int[] VALUES = {STATE_ENTER_NUMBER, STATE_MOBILE_VERIFIED, STATE_FULLY_VERIFIED};

        public static int[] values() {
            // Returns a copy so callers cannot change the shared array.
            return VALUES.clone();
        }

        protected VerifyState() {
        }
    }

    /**
     * ENTER_NUMBER shows the header and number entry. MOBILE_VERIFIED shows the verified panel
     * with the email button. FULLY_VERIFIED shows the panel without the email button. Any other
     * value matches no case and leaves the views as they are.
     */
    final void showState(int verifyState) {
        switch (verifyState) {
            case VerifyState.STATE_ENTER_NUMBER: {
                hideVerifyViews();
                tvVerifyHeader.setVisibility(View.VISIBLE);
                enterCodeLayout.setVisibility(View.VISIBLE);
                break;
            }
            case VerifyState.STATE_MOBILE_VERIFIED: {
                showVerifiedState();
                break;
            }
            case VerifyState.STATE_FULLY_VERIFIED: {
                hideVerifyViews();
                showVerifiedMessage();
                tvBonusMessage.setVisibility(View.GONE);
                btnVerifyEmail.setVisibility(View.GONE);
                mobileVerified.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
