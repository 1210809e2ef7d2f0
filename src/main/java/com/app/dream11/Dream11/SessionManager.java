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

/**
 * The onboarding and launch flags are static, so they are shared across the whole process.
 */
public final class SessionManager {
      private final CoreHolder coreHolder;
      private final MultipartUploader serviceApi;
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
        // userConfig has to be assigned above, because subscribeFreeConfig reads it. The
        // subscription starts in the constructor, so every free config emitted afterwards saves
        // promotions.
        io.b.b_2<FreeConfigModel> freeConfigObservable = subscribeFreeConfig();
        io.b.d.d_2 onNext = io.b.e.b.a_2.a();
        io.b.d.d_2 onError = io.b.e.b.a_2.e;
        io.b.d.a_2 onComplete = io.b.e.b.a_2.c;
        io.b.d.d_2 onSubscribe = io.b.e.b.a_2.a();
        io.b.e.b.b_2.a(onNext, "onNext is null");
        io.b.e.b.b_2.a(onError, "onError is null");
        io.b.e.b.b_2.a(onComplete, "onComplete is null");
        io.b.e.b.b_2.a(onSubscribe, "onSubscribe is null");
        freeConfigObservable.a(new io.b.e.d.b_2<>(onNext, onError, onComplete, onSubscribe));
    }

    public static boolean isOnboardingFlow() {
        return onboardingFlow;
    }

    public static void startOnboardingFlow() {
        onboardingFlow = true;
    }

    public static void startLaunchScreen() {
        launchScreenShown = true;
    }

    /**
     * Precedence is rafOnboarding, then onboardingFlow, then launchScreenShown. Returns "" when
     * none is set; only rafOnboarding can be reset to false.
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

    /**
     * utm_source, utm_medium, utm_content and utm_campaign are required, and a missing one makes
     * the result null. utm_term and utm_ref are optional and become "" when absent.
     */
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
            // Path of launchSource parsed as a URI.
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
    public io.b.b_2<FreeConfigModel> subscribeFreeConfig() {
        RemoteConfigManager config = userConfig;
        io.b.b_2 source;
        // freeConfigEnabled is read once, when the stream is built; changing it later does not
        // switch an existing stream.
        if (config.freeConfigEnabled) {
            io.b.h.a_2 freeConfigSubject = config.configStore.freeConfigSubject;
            io.b.e_2 scheduler = io.b.g.a_2.a();
            io.b.e.b.b_2.a(scheduler, "scheduler is null");
            source = io.b.f.a_2.a(new io.b.e.e.a.e_2(freeConfigSubject, scheduler));
        } else {
            source = io.b.f.a_2.a(io.b.e.e.a.c_2.a);
        }
        io.b.d.d_2<FreeConfigModel> savePromotions = new io.b.d.d_2<FreeConfigModel>() {
                    @Override
                    public void a(FreeConfigModel freeConfig) throws Exception {
                        // Runs once per emitted config, storing its free-to-paid promotion through
                        // configRepo.
                        PromotionManager.savePromotions(configRepo, freeConfig.getFreeToPaidPromotion());
                    }
                };
        io.b.d.d_2 onError = io.b.e.b.a_2.a();
        io.b.d.a_2 onComplete = io.b.e.b.a_2.c;
        io.b.d.a_2 onAfterTerminate = io.b.e.b.a_2.c;
        io.b.e.b.b_2.a(savePromotions, "onNext is null");
        io.b.e.b.b_2.a(onError, "onError is null");
        io.b.e.b.b_2.a(onComplete, "onComplete is null");
        io.b.e.b.b_2.a(onAfterTerminate, "onAfterTerminate is null");
        return io.b.f.a_2.a(new io.b.e.e.a.b_2(source, savePromotions, onError, onComplete, onAfterTerminate));
    }
}
