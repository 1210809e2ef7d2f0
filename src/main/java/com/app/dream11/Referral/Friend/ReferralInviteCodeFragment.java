/*
 * Lets a user enter a referral invite code, checks it with the server and, when it is valid, opens
 * ReferralFriendActivity. Apply is refused at once when DeviceInfo reports an emulator. Otherwise
 * the trimmed code is sent through ReferralRepository, tracked with its validity and stored
 * through LoginManager, and the stored code is reset to empty on failure. Any edit clears the
 * field error that apply sets on blank or rejected input. The fragment listens on EventBus from
 * onStart until onDestroy, finishes its host on REMOVE_SCREEN_ACTION, and casts its host to
 * LoginSelectionActivity.
 */
package com.app.dream11.Referral.Friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Login.LoginSelectionActivity;
import com.app.dream11.Model.CheckReferralCodeVerifiedRequest;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomEditTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Verification.VerificationService;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.device.DeviceInfo;

import de.greenrobot.event.EventBus;

public class ReferralInviteCodeFragment extends BaseFragment {

    /**
     * A String that finishes the host activity when it arrives through onEvent(String).
     */
    public static String REMOVE_SCREEN_ACTION = "remove_screen";

    @BindView(R.id.etEnterCode)
    public CustomEditTextView inviteCode;

    /**
     * The wrapper around inviteCode that shows the "Invalid Referral Code" error.
     */
    @BindView(R.id.section_etEnterCode)
    public TextInputLayout sectionInviteCode;

    @BindView(R.id.btnApply)
    protected Button btnApply;

    LoadingDialog loadingDialog;

    View rootView;

    VerificationService verificationRepository;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_enter_invite_code_layout,container, false);
        ButterKnife.bind(this,view);

        verificationRepository = new VerificationService();

        loadingDialog = new LoadingDialog(getContext());
        ((LoginSelectionActivity) getActivity()).setupToolbar();
        setToolbarTitle("Invite Code");

        // Clearing the error and disabling error mode on every edit removes both the message and
        // its reserved space as soon as the user types.
        inviteCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                sectionInviteCode.setError(null);
                sectionInviteCode.setErrorEnabled(false);

            }
        });

        rootView = view;

        return  view;
    }

    @OnClick(R.id.btnApply)
    public void onApplyClick() {
        // The emulator check comes first: when the flag is "true", nothing is sent and only a
        // message is shown, with no field error.
        String validationFlag = DeviceInfo.getInstance(getContext()).getEmulatorFlag();
        if ("true".equals(validationFlag)) {
           showErrorMessage(rootView, "", "Referral is not allowed for emulator");
        }
        else {
            String codeString = String.valueOf(inviteCode.getText());
            // Only an empty or blank field is rejected locally. The trimmed code is what gets sent, tracked
            // and stored.
            if (codeString.trim().length() > 0) {
                final String trimmedCode = codeString.trim();

                loadingDialog.show();
                final CheckReferralCodeVerifiedRequest inviteCodeRequest = new CheckReferralCodeVerifiedRequest(trimmedCode);
                ReferralRepository referralRepository = new ReferralRepository();

                referralRepository.checkReferralCodeVerified(inviteCodeRequest, new ResponseCallback() {

                    @Override
                    public final void onSuccess(Object obj) {
                        Analytics.trackEvent(getContext(), new NewEvents("Raf Code Apply Message")
                                .addProperty("codeValidity",true)
                                .addProperty("shortCode",trimmedCode));
                        loadingDialog.dismiss();

                        LoginManager loginManager = new LoginManager();
                        // The accepted code is stored before the blocked check, so it is kept even
                        // when no activity is opened.
                        loginManager.setReferralCode(trimmedCode);

                        // ReferralFriendActivity opens only when referral is not blocked and the
                        // fragment is still attached. The srcFragment extra makes that activity
                        // keep these extras and skip its own launch tracking.
                        if (!new LoginManager().isReferralBlocked()) {
                            if (getActivity() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("srcFragment", "inviteCodeFragment");
                                bundle.putString("destFragment", "RegisterEmail");

                                Intent intent = new Intent(getActivity(), ReferralFriendActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }

                    }

                    @Override
                    public final void onError(Object obj) {
                        Analytics.trackEvent(getContext(), new NewEvents("Raf Code Apply Message")
                                .addProperty("codeValidity",false)
                                .addProperty("shortCode",trimmedCode));
                        loadingDialog.dismiss();
                        LoginManager loginManager = new LoginManager();
                        // Resets the stored code so a rejected one doesn't remain from an earlier
                        // apply.
                        loginManager.setReferralCode("");

                        sectionInviteCode.setError("Invalid Referral Code");
                    }
                });

            }
            else {
                sectionInviteCode.setError("Invalid Referral Code");
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onDestroy, so this check stops a second register when onStart
        // runs again after the fragment was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered for every String posted on the bus while the fragment is registered. Only
     * REMOVE_SCREEN_ACTION, ignoring case, finishes the host activity.
     */
    public void onEvent(String action) {
        if (REMOVE_SCREEN_ACTION.equalsIgnoreCase(action)) {
            getActivity().finish();
        }
    }

}
