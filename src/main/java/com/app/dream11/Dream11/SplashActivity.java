/*
 * Runs the splash screen and decides which screen comes next. onCreate stores any hierarchical
 * deep-link URL on the router, starts tracking, and marks user readiness: after the lite-profile
 * reply for a logged-in user, or at once otherwise. It then calls launchNextScreen directly if the
 * application is ready, or queues readyListener in BaseApplication.pendingCallbacks, which
 * onDestroy removes again. onStart opens a Branch session and schedules a 10-second timer that
 * forces the readiness flags. launchNextScreen sends analytics, maps login, referral and deep-link
 * state to a FlowState, and replaces this activity with the resulting intent.
 */
package com.app.dream11.Dream11;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Login.LoginCallback;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Model.CampaignData;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FlowState;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.ToastHelper;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.app.ReadyListener;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.device.DeviceInfo2;
import com.app.dream11.core.storage.Keys;
import com.app.dream11.deeplink.DeepLinkParser;
import com.app.dream11.tracking.AppsFlyerTracker;
import com.app.dream11.tracking.BranchManager;
import com.app.dream11.tracking.BranchInitCallback;
import com.app.dream11.tracking.TrackingSession;
import com.appsee.Appsee;

import io.branch.referral.Branch;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    /**
     * Used only through its appComponent, to ask whether a user is logged in, in onCreate and
     * again in launchNextScreen.
     */
    LoginManager loginController = null;
    @BindView(R.id.logo)
    ImageView logo;
    /**
     * Receives the deep-link URL in onCreate; launchNextScreen reads it back from sessionStore.url
     * and then clears it.
     */
    AppComponent router = null;
    /**
     * Created in onCreate, scheduled in onStart and cancelled in onDestroy, so the pending timeout
     * is discarded when the activity is destroyed.
     */
    private Timer timer;
    /**
     * Set only when the launch had to wait for readiness; onDestroy uses it to unregister from
     * BaseApplication.pendingCallbacks.
     */
    private ReadyListener readyListener;
    /**
     * 10 * 1000 = 10000 ms, the delay of the readiness timeout scheduled in onStart.
     */
    private final int timeoutMillis = 10 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        // Binding must follow setContentView, because SplashActivity_ViewBinding looks up
        // R.id.logo in the inflated layout and fails when it is absent.
        ButterKnife.bind(this);

        loginController = new LoginManager();
        router = new AppComponent();

        timer = new Timer();

        String deepLink = "";
        Uri data = getIntent().getData();
        if (data != null && data.isHierarchical()) {
            deepLink = this.getIntent().getDataString();
        }
        if (deepLink != null && !deepLink.equals("")) {
            router.setDeepLinkUrl(deepLink);
        }

        TrackingSession.getInstance();

        Appsee.start(getString(R.string.appsee_id));

        // Both branches end in markUserReady: a logged-in user waits for the lite-profile reply,
        // success or error, while a logged-out user is marked ready at once.
        if (loginController.appComponent.isLoggedIn()) {
            new LoginManager().getLiteProfile2(new ResponseCallback() {
                @Override
                public void onError(Object obj) {
                    ErrorModel body = (ErrorModel) obj;

                    BaseApplication.getInstance().markUserReady();

                    // Readiness is marked before the error is inspected, so it does not depend on
                    // the fetch succeeding. Every error except the one with message code MG1002
                    // shows a network toast.
                    if (!"MG1002".equalsIgnoreCase(body.getError().getMsgCode())) {
                        ToastHelper.showToast(SplashActivity.this, "Network Error !!");
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    BaseApplication.getInstance().markUserReady();
                }
            });
        } else {
            BaseApplication.getInstance().markUserReady();
            // The listener is set on a new LoginManager, not on loginController, and only
            // onFailure does anything, showing a network toast.
            new LoginManager().setLoginListener(new LoginCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {
                    ToastHelper.showToast(SplashActivity.this, "Network Error !!");
                }
            });
        }

        ReferralRepository referralRepository = new ReferralRepository();
        // Referral setup is not waited on: both callbacks are empty, and nothing in
        // launchNextScreen reads its result.
        referralRepository.initReferral(new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(Object object) {
            }
        });

        // If the application is already ready, the next screen is chosen immediately; otherwise
        // the launch is deferred to readyListener.
        if (BaseApplication.isReady()) {
            launchNextScreen();
        } else {
            BaseApplication application = BaseApplication.getInstance();
            readyListener = () -> launchNextScreen();
            // readiness is checked again under the lock so the listener is not queued after it was signalled
            synchronized (application.pendingCallbacks) {
                if (BaseApplication.isReady()) {
                    readyListener.onReady();
                } else {
                    application.pendingCallbacks.add(readyListener);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent makes later getIntent() calls see the newest launch data,
        // such as the URI that onStart passes to Branch.
        this.setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart creates the Branch instance, stores it on BranchManager.branchSession and
        // starts a session with this intent's URI. BranchInitCallback gets the manager, whose
        // session params, referral code and first-session flag launchNextScreen reads later.
        BranchManager branchManager = BranchManager.getInstance();
        Branch.getAutoInstance(branchManager.context);
        branchManager.branchSession = Branch.getInstance();
        Branch branch = branchManager.branchSession;
        BranchInitCallback initListener = new BranchInitCallback(branchManager);
        branch.initSession(initListener, getIntent().getData(), this);
        // Fires after 10000 ms. It forces readiness whatever replies have arrived by then, Branch
        // init included, and launches on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so runOnUiThread moves
                // the flag updates to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseApplication.appStarted = true;
                        DreamApplication.getInstance().markUserReady();
                        DreamApplication.getInstance().markConfigReady();
                    }
                });
            }
        }, timeoutMillis);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal happens under the same lock as the add in onCreate, so a destroyed activity's
        // listener is taken out of the queue. Clearing the field makes a repeated onDestroy skip
        // this block.
        if (readyListener != null) {
            BaseApplication application = BaseApplication.getInstance();
            synchronized (application.pendingCallbacks) {
                application.pendingCallbacks.remove(readyListener);
            }
            readyListener = null;
        }
        try {
            if (timer != null)
                timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once readiness is reached, either directly from onCreate or through readyListener. It
     * logs analytics, maps login, referral and deep-link state to a FlowState, and starts the
     * intent built from it in place of this activity.
     */
    void launchNextScreen() {
        DeviceInfo2 deviceInfo = DreamApplication.getAppComponent();
        // A launch count of 0 stores appInstallKey = 1. If there is also no current user (id 0),
        // it sends an App Installed event that carries attribution.
        if (DreamApplication.getLaunchCount() == 0) {
            DreamApplication.getAppComponent().getStorage().getPreferences().putInt(Keys.appInstallKey, 1);
            int userId = DreamApplication.getCurrentUserId();
            if (userId == 0) {
                String attributionStr = "";
                // The AppsFlyer attribution string is used when it is non-empty. Otherwise eight
                // Branch session values are joined with seven '&' separators, and optString turns
                // each missing key into an empty string, so a session with only the channel key
                // set to c gives &c&&&&&&. With no session params the string stays empty.
                if (!"".equalsIgnoreCase(AppsFlyerTracker.getInstance().getAttributionString()))
                    attributionStr = AppsFlyerTracker.getInstance().getAttributionString();
                else {
                    BranchManager branchManager = BranchManager.getInstance();
                    if (branchManager.sessionParams != null) {
                        attributionStr = branchManager.sessionParams.optString(CampaignData.STAGE_KEY) + "&"
                                + branchManager.sessionParams.optString(CampaignData.CHANNEL_KEY) + "&"
                                + branchManager.sessionParams.optString(CampaignData.UTM_REF_KEY) + "&"
                                + branchManager.sessionParams.optString(CampaignData.UTM_SRC_KEY) + "&"
                                + branchManager.sessionParams.optString(CampaignData.UTM_MED_KEY) + "&"
                                + branchManager.sessionParams.optString(CampaignData.UTM_CAMPAIGN_KEY) + "&"
                                + branchManager.sessionParams.optString(CampaignData.UTM_CONTENT_KEY) + "&"
                                + branchManager.sessionParams.optString(CampaignData.UTM_TERM_KEY);
                    }
                }
                NewEvents installEvent = new NewEvents("App Installed")
                        .addProperty("platform", "android")
                        .addProperty("device", deviceInfo.getManufacturer() + " " + deviceInfo.getModel())
                        .addProperty("appVersion", deviceInfo.getAppVersion())
                        .addProperty("os", deviceInfo.getOsVersion())
                        .addProperty("deviceFingerprint", deviceInfo.getDeviceId())
                        .addProperty("serviceProvider", deviceInfo.getSimOperator())
                        .addProperty("connectionType", deviceInfo.getNetworkType())
                        .addProperty("isFirstInstall", BranchManager.getInstance().isFirstSession())
                        .addProperty("attributionMetadata", attributionStr);
                Analytics.trackEvent(this, installEvent);
            }
        }

        // Sent on every call, with the same device properties as the install event but without
        // attribution metadata.
        NewEvents launchEvent = new NewEvents("App Launched")
                .addProperty("platform", "android")
                .addProperty("device", deviceInfo.getManufacturer() + " " +
                        deviceInfo.getModel())
                .addProperty("appVersion", deviceInfo.getAppVersion())
                .addProperty("os", deviceInfo.getOsVersion())
                .addProperty("deviceFingerprint", deviceInfo.getDeviceId())
                .addProperty("serviceProvider", deviceInfo.getSimOperator())
                .addProperty("connectionType", deviceInfo.getNetworkType())
                .addProperty("isFirstInstall", BranchManager.getInstance().isFirstSession());
        Analytics.trackEvent(this, launchEvent);

        boolean isActive = BranchManager.getInstance().isReferralActive();
        String code = BranchManager.getInstance().getReferralCode();
        boolean fromSessionStart = BranchManager.getInstance().isFirstSession();
        boolean isLoggedIn = loginController.appComponent.isLoggedIn();
        DeepLinkParser deepLinkParser = router.sessionStore;
        boolean alternateLaunch = DreamApplication.isOnboardingRequired();
        String url = deepLinkParser.url;
        // The branches are tried in order. Referral active, logged out and a URL gives 200; logged
        // in with a URL depends on pushType; logged in without a URL gives 300 when onboarding is
        // required, else 100. Every other case leaves null, which becomes 400 below; for example,
        // a logged-out user with a URL but no active referral ends at 400.
        FlowState flowState;
        if (isActive && !isLoggedIn && url != null && !url.equals("")) {
            flowState = new FlowState(200);
        } else if (url != null && !url.equals("") && isLoggedIn) {
            JSONObject launchData = DeepLinkParser.parseUrl(url);
            // pushType home or leagues gives 100, accountbalance 500, leagueinvite 700,
            // verification 600 and inviteFriends 1000. Any other pushType, or none, leaves null
            // and falls back to 400. Only a matched state carries the parsed data as the
            // launchData extra; for example, a verification link yields 600 with launchData.
            if (launchData.has("pushType")) {
                if (!launchData.opt("pushType").equals("home") && !launchData.opt("pushType").equals("leagues")) {
                    if (launchData.opt("pushType").equals("accountbalance")) {
                        flowState = new FlowState(500);
                    } else if (launchData.opt("pushType").equals("leagueinvite")) {
                        flowState = new FlowState(700);
                    } else if (launchData.opt("pushType").equals("verification")) {
                        flowState = new FlowState(600);
                    } else if (launchData.opt("pushType").equals("inviteFriends")) {
                        flowState = new FlowState(1000);
                    } else {
                        flowState = null;
                    }
                } else {
                    flowState = new FlowState(100);
                }
                if (flowState != null) {
                    flowState.putExtra("launchData", launchData.toString());
                }
            } else {
                flowState = null;
            }
        } else if (isLoggedIn) {
            if (alternateLaunch) {
                flowState = new FlowState(300);
            } else {
                flowState = new FlowState(100);
            }
        } else {
            flowState = null;
        }
        if (flowState == null) flowState = new FlowState(400);
        // Every state, the fallback included, carries the referral code and the first-session
        // flag.
        flowState.putExtra(CampaignData.UTM_REF_KEY, code);
        flowState.putExtra("first_session", fromSessionStart);
        // The RAF onboarding flag is set for 200 and cleared for 400; every other state leaves it
        // as it was.
        if (flowState.getStateId() == 200) {
            SessionManager.setRafOnboarding(true);
        } else if (flowState.getStateId() == 400) {
            SessionManager.setRafOnboarding(false);
        }
        Intent intent = null;
        if (flowState != null) {
            intent = DreamApplication.createIntent(flowState);
        }
        // The launch event must be built from the URL before it is cleared below; clearing keeps a
        // later call from treating the same link as new.
        NewEvents deepLinkEvent = AppComponent.parseLaunchEvent(router.sessionStore.url, loginController.appComponent.isLoggedIn(), intent);
        if (deepLinkEvent != null)
            Analytics.trackEvent(this, deepLinkEvent);
        router.sessionStore.url = "";

        // The clear-task flags start the target in a fresh task, and finish() removes the splash
        // as well, so Back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
