/*
 * Drives app-wide jobs on real activities under Robolectric against one shared StandInServer: the
 * point-system page, the league footer, the balance breakdown, tracked events and pushes, and
 * logout after an ended session. Before each test, setUp repeats the launch's work and zeroes the
 * relogin counter, so no test depends on the ones before it. The balance tests chain openLeagues
 * and balanceBreakdown, because the breakdown is only asked for once the league screen has its
 * balance. Edits to the shared seed user are undone in finally blocks.
 */
package com.app.dream11.Dream11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.app.dream11.NewHome.HomeActivityTest.texts;
import static com.app.dream11.NewHome.HomeActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.dream11.LeagueListing.LeagueActivity;
import com.app.dream11.LeagueListing.LeagueListingFragment;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.NewHome.HomeActivity;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.Promotions.PromotionDialog;
import com.app.dream11.R;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.service.ApiProviderImpl;
import com.app.dream11.core.service.RetryCallback;
import com.app.dream11.core.storage.Keys;
import com.app.dream11.tracking.AppsFlyerTracker;
import com.google.gson.JsonObject;
import com.segment.analytics.Analytics;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.actions.render.PushNotificationData;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import apistandin.StandInServer;
import de.greenrobot.event.EventBus;
import io.branch.referral.Branch;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shell jobs through the real screens (the Application from the manifest, the stand-in server on
 * loopback): web pages, the balance breakdown, analytics and session expiry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class ShellJobsTest {
    /**
     * Taken from StandInServer.shared() and never stopped here, so its state, edits to seed users
     * included, outlives each test.
     */
    static StandInServer server;
    /**
     * The seed user's JSON in the server state; tests change it in place and expect later replies
     * to reflect it.
     */
    JsonObject user;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.shared();
    }

    /** The launch's part: API client, Branch session, sport configs, a logged-in user. */
    @Before
    public void setUp() throws Exception {
        new ApiProviderImpl(DreamApplication.getAppComponent());
        Branch.getAutoInstance(RuntimeEnvironment.getApplication());
        com.app.dream11.Model.GameConfig[] configs = DreamApplication.getGson().fromJson(
                server.state.list("sports"), com.app.dream11.Model.GameConfig[].class);
        DreamApplication.getServiceLocator().repository.storeConfigs(Arrays.asList(configs), false);
        DreamApplication.getPreferences().putString(Keys.siteIdKey, "1");
        user = server.state.userByEmail("asha@example.com");
        AuthResponse auth = DreamApplication.getGson().fromJson(server.state.authResponse(user, false), AuthResponse.class);
        DreamApplication.getPreferences().saveAuthResponse(auth);
        // the relogin limit counts per process; each test stands for a fresh one
        Field retryCount = RetryCallback.class.getDeclaredField("retryCount");
        // getDeclaredField with setAccessible reaches the counter whatever its access; setInt
        // takes null as target because the field is static, so the relogin path starts from zero
        // in every test.
        retryCount.setAccessible(true);
        retryCount.setInt(null, 0);
    }


    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void thePointSystemPageOpensInTheWebViewer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils.openPointSystem(host);
        WebViewerActivity viewer = Robolectric.buildActivity(WebViewerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("Fantasy Point System", text(viewer.getWindow().getDecorView(), R.id.toolbar_title));
        WebView web = (WebView) viewer.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://fantasycricket.sportsleague.example/in/points-system-android", url);
        View progress = viewer.findViewById(R.id.pBar);
        // Robolectric loads no page, so the bar stays visible until onPageFinished is called on
        // the viewer's WebViewClient by hand.
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());
        // links open inside the viewer
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://rules.example/"));
        // After returning true the client still loaded the address into the same WebView, so the
        // viewer both claims the link and shows it.
        assertEquals("https://rules.example/", shadowOf(web).getLastLoadedUrl());
    }

    /** Opens the leagues of seed round 501 as the league screens do (see LeagueJobsTest). */
    static LeagueActivity openLeagues() throws Exception {
        MatchCentreBean round = new MatchCentreBean();
        round.setRoundId(501);
        round.setTourId(41);
        OnBoardingSession.getInstance().matchCentreBean = round;
        // totalBalance is static and survives the previous test; zeroing it keeps the wait below
        // from passing on an old balance.
        LeagueListingFragment.totalBalance = 0;
        final LeagueActivity activity = Robolectric.buildActivity(LeagueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeagueActivity.class)).setup().get();
        // Polls the main looper until the fragment's balance reaches the seed total 215 and the
        // practice header is on screen, so callers get a screen whose data and balance have both
        // arrived.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return LeagueListingFragment.totalBalance == 215
                        && texts(activity.getWindow().getDecorView()).contains("PRACTICE LEAGUES");
            }
        });
        return activity;
    }

    @Test
    public void theLeagueFooterNamesEachCount() throws Exception {
        // For round 501 the seed user has joined two leagues and has one team; each footer label
        // puts its count in brackets.
        View shown = openLeagues().getWindow().getDecorView();
        assertEquals("Joined Leagues (2)", text(shown, R.id.indicator_leagues_joined));
        assertEquals("My Teams (1)", text(shown, R.id.action_league_listing_my_teams));
    }

    /**
     * Posts showBalance on the default EventBus, runs the main looper so the screen's subscriber
     * opens its dialog, and requires the latest dialog to be a showing AvailableBalanceDialog
     * whose contentView callers read.
     */
    static Dialog balanceBreakdown() throws Exception {
        // the paid build's wallet icon posts this (the free build shows the promotion instead)
        EventBus.getDefault().post("showBalance");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AvailableBalanceDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void theBalanceBreakdownShowsTheAmountsAndOffersAddCashWhenLow() throws Exception {
        LeagueActivity leagues = openLeagues();
        View shown = ((AvailableBalanceDialog) balanceBreakdown()).contentView;
        // The parts add up: 40 winnings + 150 unused cash + 25 bonus = 215; with that much, Add
        // Cash stays hidden.
        assertEquals("40", text(shown, R.id.textWinningsValue));
        assertEquals("150", text(shown, R.id.textUnusedCashValue));
        assertEquals("25", text(shown, R.id.textBonusValue));
        assertEquals("215", text(shown, R.id.textBalanceValue));
        assertEquals(View.GONE, shown.findViewById(R.id.actionAddCash).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // Restored in finally, since the user belongs to the shared server and a failed assertion
        // would otherwise leave 20 for later tests.
        double deposit = user.get("depositBalance").getAsDouble();
        try {
            user.addProperty("depositBalance", 20);
            // After the refresh the total is 40 + 20 + 25 = 85, a drop of 130 that matches unused
            // cash falling from 150 to 20.
            EventBus.getDefault().post("league_refresh");
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return LeagueListingFragment.totalBalance == 85;
                }
            });
            shown = ((AvailableBalanceDialog) balanceBreakdown()).contentView;
            assertEquals("85", text(shown, R.id.textBalanceValue));
            // Low unused cash turns red while the bonus keeps another colour; Add Cash then shows,
            // and its click adds the refill_screen fragment once the looper runs.
            int red = leagues.getResources().getColor(R.color.red);
            assertEquals(red, ((TextView) shown.findViewById(R.id.textUnusedCashValue)).getCurrentTextColor());
            assertTrue(red != ((TextView) shown.findViewById(R.id.textBonusValue)).getCurrentTextColor());
            shown.findViewById(R.id.actionAddCash).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(leagues.getSupportFragmentManager().findFragmentByTag("refill_screen"));
        } finally {
            user.addProperty("depositBalance", deposit);
        }
    }

    @Test
    public void eventsReachTheAnalyticsStandIns() throws Exception {
        // the conversion listener registered at start stored the install's attribution
        assertEquals("Organic", DreamApplication.getPreferences().getString(AppsFlyerTracker.AF_STATUS_KEY));

        // the free build's wallet icon tracks "My Account Clicked" and shows the promotion
        LeagueActivity leagues = openLeagues();
        shadowOf(leagues).clickMenuItem(R.id.menu_league_balance);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromotionDialog);
        List<Analytics.TrackedEvent> segment = Analytics.with(leagues).getTrackedEvents();
        // Only the last Segment event is checked, so the click must be the latest thing tracked;
        // sportName is compared as a string whatever its type.
        Analytics.TrackedEvent last = segment.get(segment.size() - 1);
        assertEquals("My Account Clicked", last.event);
        assertEquals("walletIcon", last.properties.get("source"));
        assertEquals("Cricket", String.valueOf(last.properties.get("sportName")));
        List<com.webengage.sdk.android.Analytics.TrackedEvent> webEngage = WebEngage.get().analytics().getTrackedEvents();
        assertEquals("My Account Clicked", webEngage.get(webEngage.size() - 1).name);
        // assertEquals compares objects here, so userid must be the Integer 1001; a Long or String
        // with the same digits fails.
        assertEquals(1001, webEngage.get(webEngage.size() - 1).attributes.get("userid"));

        // a push arrives with the app's icons and, tapped, opens the splash with its link
        Bundle custom = new Bundle();
        custom.putString("gameID", "1");
        custom.putString("link", "https://link.example/leagues?roundID=501");
        // receivePush builds the notification from the bundle and an id; its small icon must be
        // the app's default status icon and a large icon must be set.
        PushNotificationData push = WebEngage.receivePush(leagues, custom, "exp-1");
        assertEquals(R.drawable.ic_stat_onesignal_default, push.getSmallIcon());
        assertNotNull(push.getLargerIcon());
        // The handled tap starts SplashActivity and leaves the push's link on the service
        // locator's deep-link parser.
        assertTrue(WebEngage.clickPush(leagues, push));
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("https://link.example/leagues?roundID=501", DreamApplication.getServiceLocator().getDeepLinkParser().url);

        // a push without custom data opens the splash too
        assertTrue(WebEngage.clickPush(leagues, WebEngage.receivePush(leagues, null, "exp-2")));
        splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    @Test
    public void anEndedSessionLogsOutToLoginSelection() throws Exception {
        // the server no longer knows the access token, and the refresh token is refused
        server.state.expireAccessTokens(user);
        // Written straight to preferences for the relogin to use; with both tokens refused, home's
        // first calls end in the expiry dialog awaited below.
        DreamApplication.getPreferences().putString("refresh_token", "r-ended");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && dialog.isShowing();
            }
        });
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your Session Expired", shadowOf(expired).getMessage().toString());
        // The positive button starts the logout; idling lets its posted work finish before the
        // checks.
        expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Logout finishes home, starts login selection and leaves the stored access token reading
        // back as the empty string.
        assertTrue(home.isFinishing());
        assertEquals("com.app.dream11.Login.LoginSelectionActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", DreamApplication.getPreferences().getString("access_token"));
    }
}
