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
import com.app.dream11.UserPreferences.UserPreferencesManager;
import com.app.dream11.Verification.DocumentUploader;
import com.app.dream11.account.AccountService;
import com.app.dream11.game.GameConfigManager;
import com.app.dream11.home.feeds.FeedRepository;
import com.app.dream11.deeplink.DeepLinkParser;

public final class ServiceLocator {
    private static ServiceLocator instance;
    public PitchLayoutImpl teamPreviewHelper;
    public GameConfigManager repository;
    private ServiceModule serviceModule;
    private LeagueListingRepository leagueListingComponent;
    private OptionMapper paymentComponent;
    private FeedRepository feedsComponent;
    private QuickCheckRepository quickCheckComponent;
    private AccountService accountComponent;
    private MyTeamsManager myTeamsComponent;
    private UserPreferencesManager userPreferencesComponent;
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

    private ServiceLocator(ServiceModule serviceModule) {
        this.serviceModule = serviceModule;
        repository = new GameConfigManager(serviceModule.serviceHelper, serviceModule.getComponent());
        teamPreviewHelper = new PitchLayoutImpl();
    }

    public static synchronized ServiceLocator getInstance(ServiceModule serviceModule) {
        if (instance == null) {
            instance = new ServiceLocator(serviceModule);
        }
        return instance;
    }

    public synchronized TeamSelectionModel getTeamSelectionComponent() {
        if (teamSelectionComponent == null)
            teamSelectionComponent = new TeamSelectionModel(serviceModule.serviceHelper, serviceModule.gson, serviceModule.getComponent());
        return teamSelectionComponent;
    }

    public synchronized MatchCentreService getMatchCentreComponent() {
        if (matchCentreComponent == null)
            matchCentreComponent = new MatchCentreService(serviceModule.serviceHelper);
        return matchCentreComponent;
    }

    public synchronized SessionManager getDream11Component() {
        if (dream11Component == null)
            dream11Component =
                    new SessionManager(serviceModule.getComponent(), serviceModule.storage, serviceModule.requestManager, serviceModule.dream11Repository);
        return dream11Component;
    }

    public synchronized DeepLinkParser getSharedComponent() {
        if (sharedComponent == null)
            sharedComponent = new DeepLinkParser();
        return sharedComponent;
    }

    public synchronized AuthManager getLoginComponent() {
        if (loginComponent == null)
            loginComponent = new AuthManager(serviceModule.serviceHelper, serviceModule.getComponent());
        return loginComponent;
    }

    public synchronized SportDependencies getSportSelectionComponent() {
        if (sportSelectionComponent == null)
            sportSelectionComponent = new SportDependencies(serviceModule.serviceHelper, serviceModule.getComponent());
        return sportSelectionComponent;
    }

    public synchronized ServiceHolder getCaptainSelectionComponent() {
        if (captainSelectionComponent == null)
            captainSelectionComponent = new ServiceHolder(repository);
        return captainSelectionComponent;
    }

    public synchronized LeagueListingRepository getLeagueListingComponent() {
        if (leagueListingComponent == null)
            leagueListingComponent = new LeagueListingRepository(serviceModule.serviceHelper);
        return leagueListingComponent;
    }

    public synchronized OptionMapper getPaymentComponent() {
        if (paymentComponent == null)
            paymentComponent = new OptionMapper(serviceModule.serviceHelper, serviceModule.getComponent());
        return paymentComponent;
    }

    public synchronized FeedRepository getFeedsComponent() {
        if (feedsComponent == null)
            feedsComponent = new FeedRepository(serviceModule.serviceHelper, serviceModule.getComponent());
        return feedsComponent;
    }

    public synchronized QuickCheckRepository getQuickCheckComponent() {
        if (quickCheckComponent == null)
            quickCheckComponent = new QuickCheckRepository(serviceModule.serviceHelper);
        return quickCheckComponent;
    }

    public synchronized AccountService getAccountComponent() {
        if (accountComponent == null)
            accountComponent = new AccountService(serviceModule.serviceHelper, serviceModule.getComponent());
        return accountComponent;
    }

    public synchronized MyTeamsManager getMyTeamsComponent() {
        if (myTeamsComponent == null)
            myTeamsComponent = new MyTeamsManager(serviceModule.serviceHelper);
        return myTeamsComponent;
    }

    public synchronized UserPreferencesManager getUserPreferencesComponent() {
        if (userPreferencesComponent == null)
            userPreferencesComponent = new UserPreferencesManager(serviceModule.serviceHelper);
        return userPreferencesComponent;
    }

    public synchronized ReferralConfig getReferralComponent() {
        if (referralComponent == null)
            referralComponent = new ReferralConfig(serviceModule.serviceHelper, serviceModule.getComponent());
        return referralComponent;
    }

    public DocumentUploader getVerificationComponent() {
        if (verificationComponent == null)
            verificationComponent =
                    new DocumentUploader(getQuickCheckComponent(), serviceModule.serviceHelper, serviceModule.apiClient, serviceModule.requestManager);

        return verificationComponent;
    }

}
