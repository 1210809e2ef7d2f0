/*
 * Launch screen where the user picks login, registration or skip, with the chosen login or
 * register fragment hosted in R.id.fragment_place. onCreate reads the intent extras to pick the
 * first fragment and the starting visibility of skip. It also clears stored referral and UTM data
 * and subscribes to the free config, which later decides whether skip shows. Button handlers and
 * string events posted on the EventBus swap fragments through a new FragmentNavigator each time,
 * and onActivityResult passes sign-in results on. Back navigation depends on showType, read in
 * onCreate, and on that navigator's back stack.
 */
package com.app.dream11.Login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.WebViewerActivity;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FreeConfigModel;
import com.app.dream11.Model.InitReferralResponse;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.OnBoarding.OnBoardingActivity;
import com.app.dream11.R;
import com.app.dream11.Referral.Friend.ReferralInviteCodeFragment;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.Verification.VerificationActivity;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.ui.FragmentNavigator;
import com.app.dream11.tracking.SafetyNetChecker;
import com.app.dream11.tracking.SafetyNetResultCallback;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.safetynet.SafetyNet;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.UUID;

public class LoginSelectionActivity extends BaseActivity {
    /**
     * loginDestKey and registerDestKey serve as values of the destKey extra, compared ignoring
     * case; loginDestKey is also read as an extra key of its own in onCreate.
     */
    public static String loginDestKey = "login_dest_value";
    public static String registerDestKey = "register_dest_value";
    public static String destKey = "dest_key";
    public static String showTypeKey = "show_type";
    public static String onboardingTag = "onboarding";
    public static String loginTag = "login";
    public static String registerTag = "register";
    /**
     * Extras of the login asked for by a league join (JoinLeagueController): the same keys, so a
     * league join opens registration in the onboarding flow.
     */
    public static String KEY_LOGIN_FLOW = destKey;
    /**
     * These aliases copy the values the other statics hold when the class initializes, so a later
     * assignment to destKey or the like does not carry over to them.
     */
    public static String LOGIN_FLOW_LEAGUE_JOIN = registerDestKey;
    /**
     * With LOGIN_SOURCE_LEAGUE as the show type, pressing back with one back-stack entry or none
     * finishes the activity instead of going back (see handleBackNavigation).
     */
    public static String KEY_LOGIN_SOURCE = showTypeKey;
    public static String LOGIN_SOURCE_LEAGUE = onboardingTag;

    ProgressDialog progressDialog;

    private String loginDestValue = "";
    private String destKeyValue = "";
    private String destValue = "";
    String showType;
    LoginManager loginTokenManager;
    View rootView;
    /**
     * A new navigator replaces this one on every fragment change and every EventBus event. It
     * stays null until one of those happens, and handleBackNavigation reads it only when showType
     * is onboarding.
     */
    FragmentNavigator fragmentNavigator;
    private ReferralRepository referralManager;
    private AppComponent configService;
    @BindView(R.id.skip)
    CustomTextView skip;

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume with an empty stored temp token calls fetchTempToken. This relies on
        // onCreate having created loginTokenManager, which it does before the first onResume.
        if (DreamApplication.getPreferences().getString("temp_token").isEmpty()) {
            fetchTempToken();
        }

        // SafetyNet attestation; the nonce is the id, "###", the current time, "###" and a random
        // UUID, so no two attestations share one
        SafetyNetChecker safetyNetChecker = SafetyNetChecker.getInstance(this);
        String nonce = DreamApplication.getAppComponent().getDeviceId() + "###" + Calendar.getInstance().getTimeInMillis() + "###" + UUID.randomUUID();
        // The nonce goes out as bytes in the platform default charset, and the verdict goes to a
        // SafetyNetResultCallback holding the shared checker. A new attestation starts on every
        // resume, not once per launch.
        SafetyNet.SafetyNetApi.attest(safetyNetChecker.googleApiClient, nonce.getBytes())
                .setResultCallback(new SafetyNetResultCallback(safetyNetChecker));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and handed to BaseActivity's setChildsContent.
        // ButterKnife.bind must come after it, so that skip is bound before its visibility is set
        // below.
        rootView = getLayoutInflater().inflate(R.layout.login_selection, null);
        setChildsContent(rootView);
        ButterKnife.bind(this);
        // Without extras, no fragment is chosen, showType stays null, and skip keeps its layout
        // visibility until the free config arrives.
        if (null != getIntent().getExtras()) {
            loginDestValue = getIntent().getExtras().getString(loginDestKey);
            destKeyValue = getIntent().getStringExtra(destKey);
            destValue = getIntent().getStringExtra(loginDestKey);
            final String dest_key = getIntent().getStringExtra(destKey);
            showType = getIntent().getStringExtra(showTypeKey);
            // This only sets the starting state. The free-config result later overwrites skip's
            // visibility, except for protected redirects.
            if (getIntent().getBooleanExtra("is_redirected_from_protected", false)) {
                skip.setVisibility(View.GONE);
            } else {
                skip.setVisibility(View.VISIBLE);
            }

            // Case-insensitive match on the dest_key extra: "REGISTER_DEST_VALUE" still opens
            // RegisterFragment, while any other value, or none, shows no fragment.
            if (registerDestKey.equalsIgnoreCase(dest_key)) {
                showRegisterFragment();
            } else if (loginDestKey.equalsIgnoreCase(dest_key)) {
                fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.fragment_place);
                fragmentNavigator.showFragment(new LoginFragment(), loginTag);
            }
        }
        setupToolbar();

        loginTokenManager = new LoginManager();
        referralManager = new ReferralRepository();
        // Referral and UTM data are wiped on first creation only, not on each resume.
        referralManager.clearUtmReference();
        referralManager.clearReferralCode();
        progressDialog = new ProgressDialog(this);

        // initReferral starts on a separate thread, so the screen does not wait on it, and its
        // callbacks leave the screen as it is.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new ReferralRepository().initReferral(new ResponseCallback<InitReferralResponse, ErrorModel>() {

                    @Override
                    public void onSuccess(InitReferralResponse response) {

                    }

                    @Override
                    public void onError(ErrorModel error) {

                    }
                });
            }
        }).start();

        configService = new AppComponent();

        // Results are observed on the main thread because onNext changes skip's visibility.
        // INVISIBLE rather than GONE keeps skip's space in the layout.
        configService.onboarding.subscribeFreeConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FreeConfigModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FreeConfigModel freeConfigModel) {
                        // A protected redirect keeps skip GONE, as set in onCreate, whatever the
                        // config says.
                        if (getIntent().getBooleanExtra("is_redirected_from_protected", false)) {
                            return;
                        }
                        if (freeConfigModel.isShowSkip()) {
                            skip.setVisibility(View.VISIBLE);
                        } else {
                            skip.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Installs a LoginCallback on the LoginManager made in onCreate. Both outcomes are ignored
     * here, so callers go on without waiting.
     */
    private void fetchTempToken() {
        loginTokenManager.setLoginListener(new LoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after every stop, so this check prevents a second registration, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering only in onDestroy means events still arrive while the activity is stopped
        // in the background.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.graphic)
    public void graphic(View v) {
    }

    /**
     * Records the skip choice, then opens OnBoardingActivity with isOnBoarding set. This activity
     * is not finished here.
     */
    @OnClick(R.id.skip)
    public void skip(View v) {
        Analytics.trackEvent(this, new NewEvents("Launch Screen")
                .addProperty("launchScreenSelection", "skip"));

        Intent intent = new Intent(LoginSelectionActivity.this, OnBoardingActivity.class);
        intent.putExtra("isOnBoarding", true);
        startActivity(intent);
    }

    @OnClick(R.id.rego)
    public void register(View v) {
        if (DreamApplication.getPreferences().getString("temp_token").isEmpty()) {
            fetchTempToken();
        }
        Analytics.trackEvent(this, new NewEvents("Launch Screen")
                .addProperty("launchScreenSelection", "register"));

        showRegisterFragment();
    }

    /**
     * Shared by the register button and a dest_key of register_dest_value; each call builds a new
     * navigator over fragment_place.
     */
    private void showRegisterFragment() {
        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.fragment_place);
        fragmentNavigator.showFragment(new RegisterFragment(), registerTag);
    }

    @OnClick(R.id.login)
    public void login(View v) {
        Analytics.trackEvent(this, new NewEvents("Launch Screen")
                .addProperty("launchScreenSelection", "login"));

        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.fragment_place);
        fragmentNavigator.showFragment(new LoginFragment(), loginTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped. A result code of 1111 closes this screen whatever the
        // request code. Otherwise a Google sign-in result is unwrapped and posted on the EventBus,
        // and every other result goes to SocialLoginHelper's callback manager.
        if (resultCode != RESULT_CANCELED) {


            if (resultCode == 1111) {
                finish();
            } else if (requestCode == VerificationActivity.GOOGLE_SIGN_IN_REQUEST_CODE) {
                GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                // This activity's own onEvent also receives the posted result. Its toString
                // matches none of the string events, so there it only builds a new navigator.
                EventBus.getDefault().post(googleSignInResult);
            } else {

                if (resultCode != RESULT_CANCELED) {
                    SocialLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                handleBackNavigation();
                break;
            default:
                break;
        }
        // Returning true marks every item as handled, including items other than home, which do
        // nothing.
        return true;
    }

    private void handleBackNavigation() {
        // With showType "onboarding" and one back-stack entry, back closes the activity; with two
        // entries, or any other showType including null, BaseActivity.goBack runs. The && keeps
        // fragmentNavigator from being read unless showType is onboarding.
        if (onboardingTag.equalsIgnoreCase(showType) && fragmentNavigator.fragmentManager.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.goBack(this);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    /**
     * Because the parameter is Object, EventBus delivers every posted event type here, both the
     * strings and the GoogleSignInResult from onActivityResult. "finish", "open_invite_code" and
     * "invite_code_applied" match ignoring case, while "forgotPwdEvent" and "termsTag" must match
     * exactly.
     */
    public void onEvent(Object event) {
        if (event != null) {
            fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.fragment_place);
            if ("finish".equalsIgnoreCase(String.valueOf(event))) {
                finish();
            } else if (event.toString().equals("forgotPwdEvent")) {
                fragmentNavigator.showFragment(new ForgotPasswordFragment(), "forgotPwdEvent");
            } else if (event.toString().equals("termsTag")) {
                Intent intent = new Intent(this, WebViewerActivity.class);
                intent.putExtra(WebViewerActivity.URL_EXTRA, "https://terms.example/in/termsandconditions");
                intent.putExtra(WebViewerActivity.TITLE_EXTRA, getString(R.string.terms_condition));
                startActivity(intent);
            } else if (event.toString().equalsIgnoreCase("open_invite_code")) {
                // The fragment is shown under the tag open_invite_code, which invite_code_applied
                // later passes to popBackStackTo.
                fragmentNavigator.showFragment(new ReferralInviteCodeFragment(), "open_invite_code");
            } else if (event.toString().equalsIgnoreCase("invite_code_applied")) {
                fragmentNavigator.popBackStackTo("open_invite_code");
            }
        }
    }
}
