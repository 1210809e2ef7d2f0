/*
 * Hosts the referral onboarding screens in a fragment container, starting with WelcomeFragment,
 * and shows a bonus balance in the toolbar. onCreate sets up the shared VerificationManager
 * singleton with a VerificationService, a main-thread Handler and a 5000 ms RepeatingTask. onStart
 * adds verificationCallback as a listener and runs one tick; onStop removes it and stops the
 * timer. updateBalance recomputes the balance from referral config bonuses in several cases: when
 * verification results arrive, when onResume checks the stored user id or mobile number, and when
 * child fragments post ReferralFriendEmptyHolder or ReferralFriendHelper on EventBus. A back press
 * goes to the top fragment first, then leaves the flow for a screen chosen by login state.
 */
package com.app.dream11.Referral.Friend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Login.LoginSelectionActivity;
import com.app.dream11.Login.SocialLoginHelper;
import com.app.dream11.Model.CampaignData;
import com.app.dream11.Model.DeviceVerifiedRequest;
import com.app.dream11.Model.DeviceVerifiedResponse;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.Model.GoogleSignInResponse;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.NewHome.HomeActivity;
import com.app.dream11.OnBoarding.OnBoardingActivity;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.UI.LoadingDialog;
import com.app.dream11.Utils.RepeatingTask;
import com.app.dream11.Utils.VerificationManager;
import com.app.dream11.Verification.VerificationActivity;
import com.app.dream11.Verification.VerificationService;
import com.app.dream11.core.device.DeviceInfo;
import com.app.dream11.core.ui.FragmentNavigator;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import de.greenrobot.event.EventBus;

public class ReferralFriendActivity extends BaseActivity {

    /**
     * A String that finishes this activity when it arrives on the bus through onEvent(String).
     */
    public static String REMOVE_REFERRAL_ACTIVITY = "remove_referral_activity";

    /**
     * Supplies the referralConfig bonus amounts that updateBalance adds up.
     */
    ReferralRepository referralRepository;
    /**
     * Built lazily by getNavigator, so callers should use that method rather than this field.
     */
    private FragmentNavigator fragmentNavigator;

    @BindView(R.id.centerTitle)
    protected CustomTextView tvCenterTitle;

    @BindView(R.id.tvBalanceAmount)
    protected TextView tvBalanceAmount;

    private VerificationService verificationRepository;
    private LoginManager loginRepository;
    private LoadingDialog loadingDialog;
    /**
     * The same singleton as VerificationManager.getInstance(). onDestroy uses it to clear the
     * context only if that context still points to this activity.
     */
    VerificationManager refreshManager;
    /**
     * Tick period in milliseconds for the RepeatingTask.
     */
    private int refreshIntervalMs = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referralRepository = new ReferralRepository();
        verificationRepository = new VerificationService();

        refreshManager = VerificationManager.getInstance();
        VerificationManager manager = refreshManager;
        // Created in onCreate on the main thread, so the timer's ticks are posted to the main
        // looper.
        Handler handler = new Handler();
        int interval = refreshIntervalMs;
        manager.verifier = verificationRepository;
        // The singleton may still hold a timer from an earlier instance. That timer is stopped
        // before a new one replaces it, so two timers don't tick together.
        if (manager.timer != null) {
            manager.timer.stop();
        }
        VerificationManager.mainHandler = handler;
        manager.intervalMillis = interval;
        manager.context = this;
        // Built after intervalMillis and mainHandler are assigned, because it takes both from the
        // manager.
        manager.timer = new RepeatingTask(manager.intervalMillis, VerificationManager.mainHandler, manager);

        loginRepository = new LoginManager();
        View content = getLayoutInflater().inflate(R.layout.referral_layout, null);
        // Binding the inflated content before setChildsContent makes tvCenterTitle and
        // tvBalanceAmount usable before any balance update.
        ButterKnife.bind(this, content);
        setChildsContent(content);

        setToolbarTitle(getString(R.string.welcome_title));
        setupToolbar();
        Bundle bundle = getIntent().getExtras();

        // Defaults used when the intent has no extras or lacks these keys.
        String utmRef = "";
        boolean isFirstSession = false;
        boolean isFromInviteCodeFragment = false;
        if (bundle != null) {
            if(bundle.containsKey("srcFragment") &&
                    "inviteCodeFragment".equals(bundle.getString("srcFragment"))) {
                isFromInviteCodeFragment = true;
            }

            if (bundle.containsKey(CampaignData.UTM_REF_KEY)) {
                utmRef = bundle.getString(CampaignData.UTM_REF_KEY);
            }

            if (bundle.containsKey("first_session")) {
                isFirstSession = bundle.getBoolean("first_session");
            }
        }

        // Unless launched from the invite code screen, the incoming extras are replaced by a new
        // bundle and a launch event is tracked. The new bundle is marked src "branchLink" and
        // carries only the utm ref and first_session. From the invite code screen the original
        // extras, including destFragment, pass to WelcomeFragment unchanged.
        if(!isFromInviteCodeFragment) {
            bundle = new Bundle();
            bundle.putString("src", "branchLink");
            bundle.putString(CampaignData.UTM_REF_KEY, utmRef);
            bundle.putBoolean("first_session", isFirstSession);

            Analytics.trackEvent(this, new NewEvents("Raf Onboarding Launch")
                    .addProperty("rafOnbSource", "BranchLink")
                    .addProperty("loginType","NA"));
        }

        WelcomeFragment welcomeFragment = new WelcomeFragment();
        welcomeFragment.setArguments(bundle);
        // The tag "WelcomeFragment" is what onBackPressed compares getCurrentTag against to decide
        // where to go next.
        getNavigator().showFragment(welcomeFragment, "WelcomeFragment");

    }



    @Override
    public final FragmentNavigator getNavigator() {
        if (fragmentNavigator == null) {
            fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.fragmentContainer);
        }
        return fragmentNavigator;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is acted on, and every selection returns true, so none is passed
        // on.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        final int user_id = DeviceInfo.getInstance(this).getStorage().getPreferences().getInt("user_id");
        if (user_id > 0) {
            verificationRepository.fetchVerificationDetailsIfValid(user_id , verificationCallback);
        } else {
            final String mobileNumber = DeviceInfo.getInstance(this).getStorage().getPreferences().getString("mobile");
            if (mobileNumber != null && !mobileNumber.equals("")) {
                DeviceVerifiedRequest deviceVerifiedRequest = new DeviceVerifiedRequest(mobileNumber);
                verificationRepository.checkDeviceVerified(deviceVerifiedRequest, new com.app.dream11.core.app.ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        DeviceVerifiedResponse deviceVerifiedResponse = (DeviceVerifiedResponse)object;
                        // Mobile counts as verified only when the server returns the same number
                        // that is stored locally. A mismatch or an error shows the base balance.
                        if (deviceVerifiedResponse.getMobilenumber() != null && deviceVerifiedResponse.getMobilenumber().equals(mobileNumber)) {
                            updateBalance(false, true);
                        } else {
                            updateBalance(false, false);
                        }
                    }

                    @Override
                    public void onError(Object object) {

                        updateBalance(false, false);
                    }
                });
            } else {
                updateBalance(false, false);
            }
        }
    }





    /**
     * Gets results from the fetch in onResume, and from VerificationManager ticks while it is
     * registered as a listener between onStart and onStop.
     */
    ResponseCallback verificationCallback = new ResponseCallback() {

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onProgress(int percent) {
        }

        @Override
        public void onSuccess(Object object) {
            FetchVerificationResponse data = (FetchVerificationResponse) object;
            // Each flag counts as verified unless it is exactly "0". For example, email "1" with
            // mobile "0" adds only the email bonus.
            updateBalance(!data.getIsCommEmailVerified().equals("0"), !data.getIsMobileVerified().equals("0"));
        }

        @Override
        public void onError(ErrorModel errorModel) {
            updateBalance(false, false);
        }
    };

    @Override
    protected void onStart() {
        // Subscribes to the bus, then runs the timer's tick task once directly, so a verification
        // refresh happens right away on this thread.
        EventBus.getDefault().register(this);

        VerificationManager.getInstance().addListener(verificationCallback);
        VerificationManager.getInstance().timer.tickTask.run();

        super.onStart();
    }

    @Override
    protected void onStop() {
        // Mirrors onStart, so no bus events or ticks reach this activity while it is stopped.
        EventBus.getDefault().unregister(this);

        VerificationManager.getInstance().removeListener(verificationCallback);
        VerificationManager.getInstance().timer.stop();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The singleton outlives this activity. Its context is cleared only if it still refers to
        // this instance, because a newer instance may already have replaced it in its own
        // onCreate.
        if (refreshManager != null && refreshManager.context == this) {
            refreshManager.context = null;
        }
        // loadingDialog is created only in onBackPressed, so it may still be null here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        FragmentNavigator navigator = getNavigator();
        // Stays empty with one or zero entries, so the remaining fragment is not asked to handle
        // the press.
        String tag = "";
        if (navigator.fragmentManager.getBackStackEntryCount() > 1) {
            tag = navigator.fragmentManager.getBackStackEntryAt(navigator.fragmentManager.getBackStackEntryCount() - 1).getName();
        }
        boolean isHandled = false;
        if (tag != null && !tag.equals("")) {
            Fragment fragment = getNavigator().fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof BaseFragment) {
                isHandled = ((BaseFragment) fragment).handleBackPress();
            }
        }
        if(!isHandled) {
            if (getNavigator().fragmentManager.getBackStackEntryCount() <= 1) {
                if (getNavigator().getCurrentTag().equals("WelcomeFragment")) {
                    // When an onboarding store exists, a loading dialog is shown while "finish" is
                    // posted on the bus and the store is cleared, with no new activity started.
                    if(loginRepository.appComponent.onBoardingStore != null) {
                        loadingDialog = new LoadingDialog(this);
                        loadingDialog.show();
                        EventBus.getDefault().post("finish");
                        loginRepository.appComponent.onBoardingStore = null;
                    } else if(loginRepository.appComponent.isLoggedIn()) {
                        if (DreamApplication.isOnboardingRequired()) {
                            startActivity(new Intent(this, OnBoardingActivity.class));
                        }
                        else {
                            startActivity(new Intent(this, HomeActivity.class));
                        }
                    }
                    else {
                        startActivity(new Intent(this, LoginSelectionActivity.class));
                    }
                }
                // Reached whenever at most one entry remains, whether or not a new screen was
                // started above.
                finishFromChild(this);
            } else {
                super.onBackPressed();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is ignored and 1111 finishes this activity. Only other codes reach Google
        // sign-in or the social login callback manager.
        if(resultCode == RESULT_CANCELED)
        {
            // do nothing
        }
        else
        if(resultCode == 1111)
            finish();
        else
            if (requestCode == VerificationActivity.GOOGLE_SIGN_IN_REQUEST_CODE) {
                // The Google sign-in result and the original extras are posted on the bus for
                // whichever subscriber handles sign-in.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                GoogleSignInResponse googleSignInResponse = new GoogleSignInResponse(result, data.getExtras());
                EventBus.getDefault().post(googleSignInResponse);
            }
            else
            if(resultCode != RESULT_CANCELED)
                SocialLoginHelper.callbackManager.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * EventBus calls this for any String posted while the activity is registered. Only
     * REMOVE_REFERRAL_ACTIVITY, ignoring case, finishes it, so the "finish" string posted from
     * onBackPressed does not match.
     */
    public void onEvent(String action) {
        if (REMOVE_REFERRAL_ACTIVITY.equalsIgnoreCase(action)) {
            finishFromChild(this);
        }
    }


    /**
     * This method and the two below act on the centered title bound in onCreate, so they can only
     * be called after that binding.
     */
    public final void hideTitle() {
        tvCenterTitle.setVisibility(View.GONE);
    }

    public final void showTitle() {
        tvCenterTitle.setVisibility(View.VISIBLE);
    }

    public final void setTitle(String title) {
        tvCenterTitle.setText(title);
    }

    /**
     * Starts from the registration bonus and adds each verified bonus. For example, if the config
     * gave 50, 25 for email and 25 for mobile, (true, false) would show ₹75 and (true, true) ₹100.
     */
    final void updateBalance(boolean emailVerified, boolean mobileVerified) {
        int emailBonus = referralRepository.referralConfig.getEmailVerifyBonus();
        int mobileBonus = referralRepository.referralConfig.getMobileVerifyBonus();
        int balance = referralRepository.referralConfig.getRegistrationBonus();

        if (emailVerified)
            balance += emailBonus;
        if(mobileVerified)
            balance += mobileBonus;

        setBalanceAmount(balance);
    }

    public final void setBalanceAmount(int bal) {
        // Shows whole amounts with the rupee sign and no grouping, for example "₹100".
        tvBalanceAmount.setText("₹" + bal);
    }

    /**
     * Both events come from child screens after a verification step; OtpSubmitFragment posts
     * ReferralFriendEmptyHolder once the code is accepted.
     */
    public void onEvent(ReferralFriendEmptyHolder dataExist) {
        refreshBalanceStatus();
    }

    public void onEvent(ReferralFriendHelper dataExist) {
        refreshBalanceStatus();
    }

    /**
     * Uses stored statuses instead of a server call: mobile counts when mobile_status is 1 and
     * email when email_status is 2. When neither holds, the shown balance is left as it was rather
     * than reset.
     */
    private void refreshBalanceStatus() {
        // Refresh Main Balance
        if (DeviceInfo.getInstance(this).getStorage().getPreferences().getInt("mobile_status") == 1 &&
            DeviceInfo.getInstance(this).getStorage().getPreferences().getInt("email_status") == 2) {
            updateBalance(true, true);
        } else if (DeviceInfo.getInstance(this).getStorage().getPreferences().getInt("mobile_status") == 1) {
            updateBalance(false, true);
        } else if(DeviceInfo.getInstance(this).getStorage().getPreferences().getInt("email_status") == 2) {
            updateBalance(true, false);
        }
    }
}
