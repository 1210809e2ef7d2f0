/*
 * Verifies a one-time code for the mobile number passed in the fragment arguments under "mobile",
 * and can ask the server to send the code again. OtpLayout calls onOtpEntered once a code is
 * typed. That method builds a VerifyMobileRequest and queues it on the AuthManager's API, with
 * retry and verify callbacks wrapped around a local ResponseCallback. On success the number and a
 * mobile_status of 1 go into preferences, a ReferralFriendEmptyHolder event lets the hosting
 * ReferralFriendActivity recompute its balance, and the fragment pops itself off the back stack.
 * Both network paths use the loadingDialog created in onCreateView, so that method must have run
 * first.
 */
package com.app.dream11.Referral.Friend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Login.AuthManager;
import com.app.dream11.Login.VerifyMobileCallback;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.RegisterMobileRequest;
import com.app.dream11.Model.VerifyMobileRequest;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.UI.OtpLayout;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.device.DeviceInfo;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.core.ui.FragmentNavigator;
import com.app.dream11.Utils.CommonUtils;

import de.greenrobot.event.EventBus;

public class OtpSubmitFragment extends BaseFragment implements OtpLayout.OtpListener {

    /**
     * Bound by OtpSubmitFragment_ViewBinding. onCreateView sets this fragment as its listener,
     * which is how entered codes reach onOtpEntered.
     */
    @BindView(R.id.otpInputLayout)
    OtpLayout otpLayout;

    /**
     * The binding routes clicks on this view to onResendOTPClick.
     */
    @BindView(R.id.tvResentOtp)
    CustomTextView tvResndOtp;

    /**
     * Read from the "mobile" argument and null when the key is absent. Both verify and resend do
     * nothing while it is null or empty.
     */
    private String mobileNumber;
    /**
     * Shown before each request and dismissed in every callback of both request paths.
     */
    LoadingDialog loadingDialog;

    /**
     * A new LoginManager is made on each onCreateView. It is used for resend and to reach the
     * AuthManager for verification.
     */
    LoginManager loginRepository;

    /**
     * Kept so callbacks can hide the keyboard and anchor their success and error messages to it.
     */
    View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(getContext());
        rootView = inflater.inflate(R.layout.fragment_otpsubmit_layout, container, false);
        ((ReferralFriendActivity) getActivity()).setupToolbar();
        ((ReferralFriendActivity) getActivity()).setToolbarTitle("ENTER OTP");
        // Binding must come before setOtpListener, because otpLayout stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this, rootView);
        otpLayout.setOtpListener(this);
        loginRepository = new LoginManager();
        Bundle bundle = getArguments();
        // The number is taken only when the key exists. An empty string passes here but is refused
        // by the checks in onOtpEntered and onResendOTPClick.
        if (bundle != null && bundle.containsKey("mobile")) {
            mobileNumber = bundle.getString("mobile");
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Called by OtpLayout with the entered code. The keyboard is always hidden, but the request is
     * sent only when a non-empty mobile number is known.
     */
    @Override
    public void onOtpEntered(String str) {
        CommonUtils.hideKeyboard(getContext(), rootView);
        VerifyMobileRequest verifyMobileRequest = new VerifyMobileRequest();
        verifyMobileRequest.setOtp(str);

        if (mobileNumber != null && !mobileNumber.equals("")) {
            loadingDialog.show();

            verifyMobileRequest.setMobileNum(mobileNumber);
            ResponseCallback callback = new ResponseCallback() {

                @Override
                public final void onSuccess(Object obj) {

                    loadingDialog.dismiss();
                    // mobile_status 1 is the value refreshBalanceStatus in ReferralFriendActivity
                    // checks before adding the mobile bonus.
                    DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putString("mobile", mobileNumber);
                    DeviceInfo.getInstance(getContext()).getStorage().getPreferences().putInt("mobile_status", 1);

                    // Posted before the attachment check, so the balance refresh reaches the
                    // activity even if this fragment has already been detached.
                    EventBus.getDefault().post(new ReferralFriendEmptyHolder());
                    // getActivity returns null once the fragment is detached, so returning here
                    // avoids casting null before popping the back stack.
                    if (getActivity() == null) {
                        return;
                    }
                    FragmentNavigator navigator = ((ReferralFriendActivity) getActivity()).getNavigator();
                    // executePendingTransactions runs the pop at once instead of leaving it
                    // queued.
                    navigator.fragmentManager.popBackStack();
                    navigator.fragmentManager.executePendingTransactions();

                }

                @Override
                public final void onError(Object obj) {
                    // The error payload is cast to ErrorModel, and its message text is shown to
                    // the user.
                    ErrorModel errorModel = (ErrorModel)obj;

                    // An IllegalStateException from dismissing or alerting is caught and handed to
                    // Crashlytics.logException, so this error path does not crash.
                    try {
                        loadingDialog.dismiss();
                        showErrorMessage(rootView, "", errorModel.getError().getMsgText());
                    } catch (IllegalStateException e) {
                        com.crashlytics.android.Crashlytics.logException(e);
                    }

                }
            };
            AuthManager authManager = loginRepository.appComponent;
            // The callback is wrapped in VerifyMobileCallback and then in RetryCallback before the call
            // is queued.
            authManager.serviceFactory.getApi().verifyMobile(verifyMobileRequest)
                    .enqueue(new RetryCallback(new VerifyMobileCallback(authManager, callback)));
        }
    }


    /**
     * Requests a fresh code for the same number through registerMobile2, and shows "OTP sent" or
     * the server's error text.
     */
    @OnClick(R.id.tvResentOtp)
    public void onResendOTPClick() {
        if (mobileNumber != null && !mobileNumber.equals("")) {
            RegisterMobileRequest registerMobileRequest = new RegisterMobileRequest(mobileNumber);
            loadingDialog.show();
            loginRepository.registerMobile2(registerMobileRequest, new ResponseCallback() {

                @Override
                public final void onSuccess(Object obj) {
                    loadingDialog.dismiss();
                    showSuccessMessage(rootView, "", "OTP sent");
                }

                @Override
                public final void onError(Object obj) {
                    ErrorModel errorModel = (ErrorModel)obj;
                    loadingDialog.dismiss();
                    showErrorMessage(rootView, "", errorModel.getError().getMsgText());
                }
            });
        }
    }

}
