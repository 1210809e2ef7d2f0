/*
 * Keeps process-wide onboarding and launch-screen flags in static fields and builds the
 * campaign-landing event from launch JSON. Each instance also saves free-to-paid promotions from
 * remote config. getSourceName reads the static flags to label where a user came from, and
 * Analytics attaches the RAF flag to every event. The constructor subscribes to the free config
 * stream at once, so promotions are saved from creation on without any caller having to subscribe.
 */
package com.app.dream11.Dream11;

import android.net.Uri;

import com.app.dream11.Model.FreeConfigModel;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Promotions.PromotionManager;
import com.app.dream11.core.storage.StorageProvider;
import com.app.dream11.core.service.request.MultipartUploader;
import com.app.dream11.remoteconfig.RemoteConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public final class SessionManager {
      private final CoreHolder coreHolder;
      private final MultipartUploader serviceApi;
    /**
     * Static, so these flags are shared by all instances and last until the process ends; nothing
     * here resets launchScreenShown.
     */
    private static boolean onboardingFlow = false;
    private static boolean launchScreenShown = false;
    private static boolean rafOnboarding = false;
    public final StorageProvider configRepo;
    RemoteConfigManager userConfig;
    public SessionManager(StorageProvider configRepo, RemoteConfigManager userConfig, MultipartUploader serviceApi, CoreHolder coreHolder) {
        this.configRepo = configRepo;
        this.serviceApi = serviceApi;
        this.coreHolder = coreHolder;
         this.userConfig=userConfig;
        subscribeFreeConfig().subscribe();
    }

    public static boolean isOnboardingFlow() {
        return onboardingFlow;
    }

    public static void startOnboardingFlow() {
        onboardingFlow = true;
    }

    /** Ends the onboarding flow, e.g. once its league join has succeeded. */
    public static void setOnboardingFlow(boolean flag) {
        onboardingFlow = flag;
    }

    /** True when the server's profile flag (pref "teamnamechnage") refuses a team name change. */
    public static boolean isTeamNameChangeBlocked() {
        // Only the stored string "false", in any letter case, blocks a change; any other value,
        // including null, leaves changes allowed.
        return "false".equalsIgnoreCase(com.app.dream11.core.app.BaseApplication.getPreferences().getString("teamnamechnage"));
    }

    public static void startLaunchScreen() {
        launchScreenShown = true;
    }

    /**
     * Checks RAF onboarding first, then the onboarding flow, then the launch screen, and returns
     * an empty label when none is set. Example: rafOnboarding and launchScreenShown both true
     * gives "RafOnb".
     */
    public static String getSourceName() {
        String sourceLabel = "";
        if (rafOnboarding) {
            sourceLabel = "RafOnb";
        } else if (onboardingFlow) {
            sourceLabel = "OnbFlow";
        } else if (launchScreenShown) {
            sourceLabel = "LaunchScreen";
        }
        return sourceLabel;
    }

    public static boolean isRafOnboarding() {
        return rafOnboarding;
    }

    public static void setRafOnboarding(boolean flag) {
        rafOnboarding = flag;
    }

    public static NewEvents buildCampaignEvent(String launchSource, boolean loggedIn, JSONObject launchData) {
        NewEvents events = null;
        Uri uri = Uri.parse(launchSource);
        try {
            events = new NewEvents("Campaign Landing");
            events.addProperty("landingSource", launchData.getString("utm_source"));
            events.addProperty("landingMedium", launchData.getString("utm_medium"));
            events.addProperty("landingContent", launchData.getString("utm_content"));
            events.addProperty("landindCampaign", launchData.getString("utm_campaign"));
            events.addProperty("landingTerm", launchData.optString("utm_term"));
            events.addProperty("landingRefId", launchData.optString("utm_ref"));
            events.addProperty("additionalInfo", launchSource);
            events.addProperty("landingPage", uri.getPath());
            events.addProperty("isLoggedIn", loggedIn);
        } catch (JSONException e) {
            events = null;
        }
        return events;
    }

    /**
     * Free config updates; each one saves the free-to-paid promotion.
     */
    public Observable<FreeConfigModel> subscribeFreeConfig() {
        RemoteConfigManager config = userConfig;
        Observable<FreeConfigModel> source;
        // initialized is read once, when the stream is built; changing it later does not
        // switch an existing stream.
        if (config.initialized) {
            // A BehaviorSubject replays its latest value to each new subscriber, so a config that
            // has already arrived is saved again on subscription.
            BehaviorSubject<FreeConfigModel> freeConfigSubject = config.freeConfigListener.subject;
            source = freeConfigSubject.subscribeOn(Schedulers.io());
        } else {
            source = Observable.empty();
        }
        Consumer<FreeConfigModel> savePromotions = new Consumer<FreeConfigModel>() {
                    @Override
                    public void accept(FreeConfigModel freeConfig) throws Exception {
                        // Runs for each config the stream emits, before any downstream subscriber
                        // sees it.
                        PromotionManager.savePromotions(configRepo, freeConfig.getFreeToPaidPromotion());
                    }
                };
        // With an uninitialized config the stream completes at once and nothing is saved.
        return source.doOnNext(savePromotions);
    }
}
