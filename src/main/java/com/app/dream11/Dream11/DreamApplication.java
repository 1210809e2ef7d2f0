package com.app.dream11.Dream11;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.dream11.Model.FlowState;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.device.DeviceInfo;
import com.app.dream11.core.di.ServiceLocator;
import com.app.dream11.core.di.ServiceModule;
import com.app.dream11.core.storage.Keys;
import com.app.dream11.tracking.AppsFlyerTracker;
import com.app.dream11.tracking.BranchManager;
import com.app.dream11.tracking.WebEngageManager;
import com.appsflyer.AppsFlyerLib;
import com.crash.reporting.CrashReporter;
import com.google.gson.Gson;
import com.webengage.sdk.android.WebEngage;

/**
 * The application: builds the device info, the services and the locator, sets up the outside
 * SDKs, and tells the ready protocol when Branch has started. Its statics are the app-wide
 * facade over those objects and the stored user facts.
 */
public class DreamApplication extends BaseApplication {
    private static Gson gson;
    private static RequestQueue requestQueue;

    public static DreamApplication getInstance() {
        return (DreamApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DeviceInfo.getInstance(this);
        gson = new Gson();
        ServiceModule serviceModule = ServiceModule.getInstance(appComponent);
        serviceLocator = ServiceLocator.getInstance(serviceModule);

        AppsFlyerTracker appsFlyerTracker = AppsFlyerTracker.getInstance();
        appsFlyerTracker.preferences = appComponent;
        AppsFlyerLib.getInstance().registerConversionListener(this, appsFlyerTracker.conversionListener);
        WebEngageManager webEngageManager = WebEngageManager.getInstance();
        webEngageManager.application = this;
        webEngageManager.preferences = appComponent;
        webEngageManager.linkHandler = new AppComponent();
        WebEngage.registerPushNotificationCallback(webEngageManager.pushCallbacks);
        BranchManager.getInstance().context = this;
    }

    /**
     * Called after every Branch session start: the app counts as started and the screens waiting
     * for readiness go on.
     */
    public void onBranchInitFinished() {
        appStarted = true;
        runPendingCallbacks();
    }

    public static Gson getGson() {
        return gson;
    }

    public static int getCurrentUserId() {
        return getPreferences().getInt("user_id");
    }

    public static String getUserName() {
        return getPreferences().getString("user_full_name");
    }

    /** The selected sport's wlsId ("1" cricket, "10" football, "34" kabaddi). */
    public static String getSportId() {
        return getPreferences().getStringOrDefault(Keys.siteIdKey, AppConstants.DEFAULT_SITE_ID);
    }

    /** 0 until the first launch has been recorded. */
    public static int getLaunchCount() {
        return getPreferences().getInt(Keys.appInstallKey);
    }

    /** The server asks for the onboarding tour (stored from the login and profile replies). */
    public static boolean isOnboardingRequired() {
        return getPreferences().getBoolean("shouldShowOnboarding");
    }

    public static DownloadManager getDownloadManager() {
        return (DownloadManager) getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getInstance());
        }
        return requestQueue;
    }

    /** A newly chosen payment option starts without the pay type and URL of an earlier one. */
    public void clearPaymentSession() {
        com.app.dream11.Payment.PaymentSession session = com.app.dream11.Payment.PaymentSession.getInstance();
        session.payType = null;
        session.url = null;
    }

    public static void logException(Throwable throwable) {
        CrashReporter.logException(throwable);
    }

    /**
     * The screen of a flow state, with the state's extras. Unknown states go to the login
     * selection. Screens are named by class name.
     */
    public static Intent createIntent(FlowState flowState) {
        Intent intent = new Intent();
        intent.setClassName(getInstance(), screenOf(flowState.getStateId()));
        CommonUtils.putMapExtras(flowState.getExtras(), intent);
        return intent;
    }

    static String screenOf(int stateId) {
        switch (stateId) {
            case 100:
                return "com.app.dream11.NewHome.HomeActivity";
            case 200:
                return "com.app.dream11.Referral.Friend.ReferralFriendActivity";
            case 300:
                return "com.app.dream11.OnBoarding.OnBoardingActivity";
            case 500:
                return "com.app.dream11.account.MyAccountActivity";
            case 600:
                return "com.app.dream11.Verification.VerificationActivity";
            case 700:
                return "com.app.dream11.LeagueListing.InviteActivity";
            case 800:
                return "com.app.dream11.LeagueListing.LeagueActivity";
            case 900:
                return "com.app.dream11.TeamSelection.TeamSelectionLanding";
            case 1000:
                return "com.app.dream11.Referral.Advocate.ReferralAdvocateActivity";
            default:
                return "com.app.dream11.Login.LoginSelectionActivity";
        }
    }
}
