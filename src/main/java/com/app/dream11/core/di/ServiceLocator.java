/*
 * Process-wide singleton that builds and caches the app's services from one ServiceModule. The
 * constructor creates the GameConfigManager and the PitchLayoutImpl at once. Every other service
 * is made from the module's shared collaborators on its getter's first call and then cached, so
 * later calls return the same object. Services built on the shared GameConfigManager or
 * QuickCheckRepository receive those cached instances, so any state held in them is shared as
 * well.
 */
package com.app.dream11.core.di;

import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.LeagueListing.LeagueListingRepository;
import com.app.dream11.Login.AuthManager;
import com.app.dream11.MyTeams.MyTeamsManager;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreService;
import com.app.dream11.Payment.OptionMapper;
import com.app.dream11.QuickCheck.QuickCheckRepository;
import com.app.dream11.Referral.ReferralConfig;
import com.app.dream11.SportSelection.SportDependencies;
import com.app.dream11.TeamSelection.CaptainSelection.ServiceHolder;
import com.app.dream11.TeamSelection.TeamPreivew.PitchLayoutImpl;
import com.app.dream11.TeamSelection.TeamSelectionModel;
import com.app.dream11.UserPreferences.UserPrefRepository;
import com.app.dream11.Verification.DocumentUploader;
import com.app.dream11.account.AccountService;
import com.app.dream11.game.GameConfigManager;
import com.app.dream11.home.feeds.FeedRepository;
import com.app.dream11.deeplink.DeepLinkParser;

public final class ServiceLocator {
    private static ServiceLocator instance;
    /**
     * These two fields are built in the constructor and read directly as public fields. Every
     * service field below starts null and is filled by its getter.
     */
    public PitchLayoutImpl teamPreviewHelper;
    public GameConfigManager repository;
    private ServiceModule serviceModule;
    private LeagueListingRepository leagueListingComponent;
    private OptionMapper paymentComponent;
    private FeedRepository feedsComponent;
    private QuickCheckRepository quickCheckComponent;
    private AccountService accountComponent;
    private MyTeamsManager myTeamsComponent;
    private UserPrefRepository userPreferencesComponent;
    private ReferralConfig referralComponent;
    private DocumentUploader verificationComponent;
    private SportDependencies sportSelectionComponent;
    private ServiceHolder captainSelectionComponent;
    private AuthManager loginComponent;
    private SessionManager dream11Component;
    private DeepLinkParser sharedComponent;
    private MatchCentreService matchCentreComponent;
    private TeamSelectionModel teamSelectionComponent;

    private ServiceLocator() {
    }

    /**
     * The GameConfigManager gets the module's API provider and the device storage returned by
     * getComponent().
     */
    private ServiceLocator(ServiceModule serviceModule) {
        this.serviceModule = serviceModule;
        repository = new GameConfigManager(serviceModule.serviceHelper, serviceModule.getComponent());
        teamPreviewHelper = new PitchLayoutImpl();
    }

    /**
     * Only the first call's module is used. Later calls return the existing locator whatever they
     * pass, including null.
     */
    public static synchronized ServiceLocator getInstance(ServiceModule serviceModule) {
        if (instance == null) {
            instance = new ServiceLocator(serviceModule);
        }
        return instance;
    }

    /**
     * Each getter follows one pattern: build the service on the first call from serviceModule
     * fields, cache it in its field, and return the cached object afterwards. Synchronized getters
     * lock the locator, so two threads making the first call get the same instance.
     */
    public synchronized TeamSelectionModel getTeamSelectionModel() {
        if (teamSelectionComponent == null)
            teamSelectionComponent = new TeamSelectionModel(serviceModule.serviceHelper, serviceModule.gson, serviceModule.getComponent());
        return teamSelectionComponent;
    }

    /**
     * Built from the API provider alone, like the league listing, quick check, my teams and user
     * preference services.
     */
    public synchronized MatchCentreService getMatchCentreService() {
        if (matchCentreComponent == null)
            matchCentreComponent = new MatchCentreService(serviceModule.serviceHelper);
        return matchCentreComponent;
    }

    /**
     * Besides the device storage, SessionManager gets the module's RemoteConfigManager (the field
     * named storage), its MultipartUploader and its CoreHolder.
     */
    public synchronized SessionManager getSessionManager() {
        if (dream11Component == null)
            dream11Component =
                    new SessionManager(serviceModule.getComponent(), serviceModule.storage, serviceModule.requestManager, serviceModule.dream11Repository);
        return dream11Component;
    }

    public synchronized DeepLinkParser getDeepLinkParser() {
        // Built with no arguments, so it needs nothing from serviceModule.
        if (sharedComponent == null)
            sharedComponent = new DeepLinkParser();
        return sharedComponent;
    }

    public synchronized AuthManager getAuthManager() {
        if (loginComponent == null)
            loginComponent = new AuthManager(serviceModule.serviceHelper, serviceModule.getComponent());
        return loginComponent;
    }

    public synchronized SportDependencies getSportDependencies() {
        if (sportSelectionComponent == null)
            sportSelectionComponent = new SportDependencies(serviceModule.serviceHelper, serviceModule.getComponent());
        return sportSelectionComponent;
    }

    public synchronized ServiceHolder getServiceHolder() {
        // Passes the repository built in the constructor, so this holder shares its
        // GameConfigManager with every other reader of that field.
        if (captainSelectionComponent == null)
            captainSelectionComponent = new ServiceHolder(repository);
        return captainSelectionComponent;
    }

    public synchronized LeagueListingRepository getLeagueListingRepository() {
        if (leagueListingComponent == null)
            leagueListingComponent = new LeagueListingRepository(serviceModule.serviceHelper);
        return leagueListingComponent;
    }

    public synchronized OptionMapper getOptionMapper() {
        if (paymentComponent == null)
            paymentComponent = new OptionMapper(serviceModule.serviceHelper, serviceModule.getComponent());
        return paymentComponent;
    }

    public synchronized FeedRepository getFeedRepository() {
        if (feedsComponent == null)
            feedsComponent = new FeedRepository(serviceModule.serviceHelper, serviceModule.getComponent());
        return feedsComponent;
    }

    public synchronized QuickCheckRepository getQuickCheckRepository() {
        if (quickCheckComponent == null)
            quickCheckComponent = new QuickCheckRepository(serviceModule.serviceHelper);
        return quickCheckComponent;
    }

    public synchronized AccountService getAccountService() {
        if (accountComponent == null)
            accountComponent = new AccountService(serviceModule.serviceHelper, serviceModule.getComponent());
        return accountComponent;
    }

    public synchronized MyTeamsManager getMyTeamsManager() {
        if (myTeamsComponent == null)
            myTeamsComponent = new MyTeamsManager(serviceModule.serviceHelper);
        return myTeamsComponent;
    }

    public synchronized UserPrefRepository getUserPrefRepository() {
        if (userPreferencesComponent == null)
            userPreferencesComponent = new UserPrefRepository(serviceModule.serviceHelper);
        return userPreferencesComponent;
    }

    public synchronized ReferralConfig getReferralConfig() {
        if (referralComponent == null)
            referralComponent = new ReferralConfig(serviceModule.serviceHelper, serviceModule.getComponent());
        return referralComponent;
    }

    public DocumentUploader getDocumentUploader() {
        // The uploader is built through getQuickCheckRepository, so it shares one
        // QuickCheckRepository with that getter's callers. The module's ContextHolder and
        // MultipartUploader complete its dependencies.
        if (verificationComponent == null)
            verificationComponent =
                    new DocumentUploader(getQuickCheckRepository(), serviceModule.serviceHelper, serviceModule.apiClient, serviceModule.requestManager);

        return verificationComponent;
    }

}
