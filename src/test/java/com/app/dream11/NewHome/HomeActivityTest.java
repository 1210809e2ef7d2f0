/*
 * Robolectric tests of HomeActivity for a logged-in user, run against a local StandInServer that
 * is started once for the class and stopped after it. Before each test the user's auth response,
 * built from the server state, is saved into the app's preferences, so the screen starts as that
 * user. openHome builds the activity and uses waitFor to run the main looper until the tabs, the
 * feed and the first page are loaded. The helpers texts, page, feedPage and choose read what is on
 * screen, or which intent a drawer item started. Tests that change the shared server state restore
 * it in finally. Other test classes import waitFor and texts statically.
 */
package com.app.dream11.NewHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apistandin.StandInServer;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.UserRating;
import com.app.dream11.Model.AppUpdate;
import com.app.dream11.Model.AuthResponse;
import com.app.dream11.Model.FeedCard;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Promotions.PromotionDialog;
import com.app.dream11.Promotions.PromotionManager;
import com.app.dream11.R;
import com.freshdesk.hotline.Hotline;
import com.segment.analytics.Analytics;

import io.branch.referral.Branch;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen of a logged-in user against the API stand-in: match lists, opening a round, the
 * feed cards and the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() {
        JsonObject user = server.state.userByEmail("asha@example.com");
        // Parsing the server's auth JSON with Gson gives the same AuthResponse the app gets at
        // login; the preferences then hold its token for later requests.
        AuthResponse auth = new Gson().fromJson(server.state.authResponse(user, false), AuthResponse.class);
        DreamApplication.getPreferences().saveAuthResponse(auth);
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // After 30 seconds the condition still failing ends the test with "timed out".
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            // The deadline is checked before each idle, so a condition that never holds fails
            // instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Idling runs the tasks posted to the main thread, and the short sleep gives the
            // OkHttp threads time to post their replies.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs tasks posted together with the state that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only TextViews that are shown count, so the text of hidden views is left out.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in child order, which gives the texts in layout
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static View page(HomeActivity home, int position) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.contents_viewpager);
        // The pager's adapter hands back the fragment for that position; its view is null until
        // the fragment has been created, which is why openHome waits for page 0.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    public static HomeActivity openHome() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Loading counts as done only when both adapters exist, page 0 has a view and the
                // progress bar is gone.
                return home.tabAdapter != null && home.feedAdapter != null && page(home, 0) != null
                        && home.findViewById(R.id.progressBar).getVisibility() == View.GONE;
            }
        });
        return home;
    }

    @Test
    public void showsTheRoundsUnderFixturesLiveAndResults() throws Exception {
        HomeActivity home = openHome();

        List<String> fixtures = texts(page(home, 0));
        assertTrue(fixtures.toString(), fixtures.contains("MUM") && fixtures.contains("BLR"));
        assertTrue(fixtures.toString(), fixtures.contains("PREMIER T20 CUP"));
        // a round row takes the list's width, so "MUM" does not wrap
        RecyclerView list = (RecyclerView) page(home, 0).findViewById(R.id.listView);
        // Position 0 is a header, so position 1 is the first round row.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The row's decorated measured width must equal the list's width.
        assertEquals(list.getWidth(), list.getLayoutManager().getDecoratedMeasuredWidth(row));
        boolean countdown = false;
        for (String text : fixtures) {
            // The pattern needs a zero followed by 1 or 2 hours: "01h 05m 09s" matches, but "00h
            // 05m 09s" does not.
            countdown |= text.matches("0[12]h \\d\\dm \\d\\ds");
        }
        assertTrue("countdown of round 301 in " + fixtures, countdown);
        // Page 1 is the live page and page 2 the results page, which shows only completed rounds.
        assertTrue(texts(page(home, 1)).contains("In Progress"));
        assertTrue(texts(page(home, 2)).contains("Completed"));
        assertEquals(false, texts(page(home, 2)).contains("In Progress"));
    }

    @Test
    public void tappingAnOpenRoundWithoutTeamOpensTeamCreation() throws Exception {
        HomeActivity home = openHome();
        RecyclerView list = (RecyclerView) page(home, 0).findViewById(R.id.listView);
        // position 0 is the header; 1 is round 301 (open, counting down, no team yet)
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click is handled through main-thread tasks, so these must run before the started
        // intent can be read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.app.dream11.TeamSelection.TeamSelectionLanding", started.getComponent().getClassName());
        assertEquals("league", started.getStringExtra("callFrom"));
        // Besides starting team creation, the tap stores the chosen round in the OnBoardingSession
        // singleton.
        assertEquals(301, OnBoardingSession.getInstance().matchCentreBean.getRoundId());
    }

    @Test
    public void feedShowsMyLeaguesPerRoundAndTheReviewCardOpensRating() throws Exception {
        final HomeActivity home = openHome();
        final ViewPager feed = (ViewPager) home.findViewById(R.id.feed);
        // cards: round 303 (live), round 304 (won), then the referral, review and cashback banners
        assertEquals(5, feed.getAdapter().getCount());
        List<String> live = texts(feedPage(feed, 0));
        assertTrue(live.toString(), live.contains("My Leagues") && live.contains("MUM") && live.contains("12"));
        assertTrue(live.toString(), live.contains("Top 100 wins"));
        // Changing the item and idling makes the pager create that page; feedPage finds only pages
        // that have been created.
        feed.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> won = texts(feedPage(feed, 1));
        assertTrue(won.toString(), won.contains("WINNER") && won.contains("#1"));

        feed.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the review card starts the rating screen with the feed as its caller.
        feedPage(feed, 3).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.app.dream11.Dream11.UserRating", started.getComponent().getClassName());
        assertEquals("Review Card in My Feed", started.getStringExtra("callFrom"));
    }

    @Test
    public void aBannerOfAnotherKindShowsAsAnEmptyPage() throws Exception {
        // A banner of an extra kind is added before the screen opens, so the feed holds six cards.
        JsonObject promo = new JsonObject();
        promo.addProperty("type", "banner");
        promo.addProperty("id", 7);
        server.state.list("feedBanners").add(promo);
        try {
            HomeActivity home = openHome();
            ViewPager feed = (ViewPager) home.findViewById(R.id.feed);
            assertEquals(6, feed.getAdapter().getCount());
            feed.setCurrentItem(5);
            shadowOf(Looper.getMainLooper()).idle();
            // That card's page has no shown text at all.
            assertTrue(texts(feedPage(feed, 5)).isEmpty());
        } finally {
            // Removing it in finally keeps the feed at five cards for the other tests.
            server.state.list("feedBanners").remove(promo);
        }
    }

    @Test
    public void feedCountdownsEndWithTheirPagesAndWithTheScreen() throws Exception {
        final HomeActivity home = openHome();
        // The current card list is kept so the test can see, by identity, when a refresh replaces
        // it.
        final FeedPagerAdapter feed = home.feedAdapter;
        final List<FeedCard> shown = feed.cards;
        // holds the timer's thread, so that it drops no cancelled countdown before the count below
        final CountDownLatch hold = new CountDownLatch(1);
        // java.util.Timer runs its tasks one after another on a single thread, so this blocking
        // task keeps cancelled countdowns in the queue until purge counts them.
        feed.refreshTimer.schedule(new TimerTask() {
            public void run() {
                try {
                    hold.await();
                } catch (InterruptedException stop) {
                    // the test is over
                }
            }
        }, 0);
        // a silent refresh replaces the cards and builds every page again
        home.onEvent("refresh_home");
        // The refresh has finished once feed.cards is a different list object.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed.cards != shown;
            }
        });
        // the two data pages shown before the refresh (the live and the won round)
        assertEquals("the dropped pages' countdowns still run", 2, feed.refreshTimer.purge());
        // The blocked task is released so the timer thread can finish.
        hold.countDown();
        // Destroying the screen must cancel the timer; java.util.Timer then throws
        // IllegalStateException on any later schedule.
        home.onDestroy();
        try {
            feed.refreshTimer.schedule(new TimerTask() {
                public void run() {
                }
            }, 0);
            fail("the feed's timer still runs after the screen is gone");
        } catch (IllegalStateException cancelled) {
            // the timer ended with the screen
        }
    }

    static View feedPage(ViewPager feed, int position) {
        // Each page's tag is its FeedCard, so pages are matched to cards by identity and not by
        // position among the pager's children.
        FeedCard card = ((FeedPagerAdapter) feed.getAdapter()).cards.get(position);
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (feed.getChildAt(i).getTag() == card) {
                return feed.getChildAt(i);
            }
        }
        throw new AssertionError("page " + position + " not shown");
    }

    @Test
    public void drawerGreetsTheUserWhoIsIdentifiedToAnalytics() throws Exception {
        HomeActivity home = openHome();
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        // The drawer header greets the user by full name.
        assertEquals("Hi, Asha Rao", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
        // the free build has no verification prompt
        assertEquals(View.GONE, header.findViewById(R.id.user_verify_status).getVisibility());

        // The analytics client must have identified the user by id and carry the team name as a
        // trait.
        Analytics analytics = Analytics.with(home);
        assertEquals("1001", analytics.getUserId());
        assertEquals("ASHA11", analytics.getTraits().get("teamName"));
    }

    @Test
    public void pickingFootballInTheDrawerReloadsHomeForFootball() throws Exception {
        final HomeActivity home = openHome();
        assertEquals("FANTASY CRICKET", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
        NavigationView drawer = (NavigationView) home.findViewById(R.id.nav_view);
        // Opening the sport dropdown shows the football item, which is then chosen.
        drawer.getHeaderView(0).findViewById(R.id.select_sport_dropDown).performClick();
        assertTrue(drawer.getMenu().findItem(R.id.nav_football).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_football, 0);

        // Home has reloaded for football once page 0 shows a football team code.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View fixtures = page(home, 0);
                return fixtures != null && texts(fixtures).contains("NOR");
            }
        });
        assertEquals("FANTASY FOOTBALL", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
        // Choosing football sets the app's sport id to "10".
        assertEquals("10", DreamApplication.getSportId());
        assertTrue(texts(page(home, 0)).contains("SOU"));
        assertEquals(false, texts(page(home, 0)).contains("MUM"));
        Analytics.TrackedEvent selected = null;
        // The loop keeps the last "Sport Selected" event, whose properties name the previous sport
        // and the new one.
        for (Analytics.TrackedEvent event : Analytics.with(home).getTrackedEvents()) {
            selected = "Sport Selected".equals(event.event) ? event : selected;
        }
        assertEquals("Cricket", selected.properties.get("previousSportName"));
        assertEquals("Football", selected.properties.get("sportName"));
    }

    static Intent choose(HomeActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsReachTheirScreens() throws Exception {
        HomeActivity home = openHome();
        assertEquals("com.app.dream11.Login.MyProfileActivity", choose(home, R.id.nav_my_profile).getComponent().getClassName());
        Intent feedback = choose(home, R.id.nav_feedback);
        assertEquals("com.app.dream11.Dream11.UserRating", feedback.getComponent().getClassName());
        assertEquals("Side Menu", feedback.getStringExtra("callFrom"));
        Intent howToPlay = choose(home, R.id.nav_howtoPlay);
        assertEquals("com.app.dream11.Dream11.WebViewerActivity", howToPlay.getComponent().getClassName());
        assertEquals("https://fantasycricket.sportsapp.example/in/how-to-play-android", howToPlay.getStringExtra("url"));
        assertEquals("How to Play", howToPlay.getStringExtra("title"));
        Intent points = choose(home, R.id.nav_fps);
        assertEquals("com.app.dream11.Dream11.WebViewerActivity", points.getComponent().getClassName());
        assertTrue(points.getStringExtra("url").contains("points-system"));
        Intent invite = choose(home, R.id.nav_inv_league);
        assertEquals("com.app.dream11.LeagueListing.InviteActivity", invite.getComponent().getClassName());
        assertEquals("HOME_SCREEN", invite.getStringExtra("callFrom"));

        // Helpdesk shows FAQs through Hotline, so the list of shown FAQ options grows by one, and
        // Hotline gets the logged-in user's email.
        int faqsShown = Hotline.getShownFaqOptions().size();
        choose(home, R.id.nav_helpdesk);
        assertEquals(faqsShown + 1, Hotline.getShownFaqOptions().size());
        assertEquals("asha@example.com", Hotline.getInstance(home).getUser().getEmail());
    }

    @Test
    public void myAccountInTheFreeBuildShowsThePaidAppPromotion() throws Exception {
        HomeActivity home = openHome();
        // My Account starts no activity in this build; it shows the promotion dialog instead.
        assertEquals(null, choose(home, R.id.nav_my_account));
        PromotionDialog promotion = (PromotionDialog) ShadowDialog.getLatestDialog();
        assertTrue(promotion.isShowing());
        List<String> shown = texts(promotion.contentView);
        assertTrue(shown.toString(), shown.contains("WIN REAL CASH") && shown.contains("Get the full app"));

        // The first action opens the promotion link as ACTION_VIEW and saves the tag that led to
        // it in preferences.
        promotion.contentView.findViewById(R.id.action1).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://promo.example/freeToPaid", link.getDataString());
        assertEquals("side_menu_my_account", DreamApplication.getPreferences().getString("promotion_tag"));
    }

    @Test
    public void aPromotionFromTheRemoteConfigShowsItsOwnTexts() throws Exception {
        HomeActivity home = openHome();
        // the remote config (Firebase stand-in data) holds a promotion for the league balance tag
        PromotionManager.showPromotion(home, new NewEvents("Balance Clicked"), "menu_league_balance");
        PromotionDialog promotion = (PromotionDialog) ShadowDialog.getLatestDialog();
        List<String> shown = texts(promotion.contentView);
        assertTrue(shown.toString(), shown.contains("Play cash leagues") && shown.contains("GET THE FULL APP"));
        assertEquals(View.VISIBLE, promotion.contentView.findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLoginSelection() throws Exception {
        // the splash, which every start passes, has set up Branch; logging out ends its session too
        Branch.getAutoInstance(RuntimeEnvironment.getApplication());
        final HomeActivity home = openHome();
        // The token is read before logout so that afterwards the server can be checked to no
        // longer know it.
        final String token = DreamApplication.getPreferences().getString("access_token");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout waits on a server reply, so the looper is polled until the activity finishes.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.isFinishing();
            }
        });
        assertEquals("com.app.dream11.Login.LoginSelectionActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The saved token becomes an empty string, and the server no longer maps the old token to
        // a user.
        assertEquals("", DreamApplication.getPreferences().getString("access_token"));
        assertEquals(null, server.state.userByAccessToken(token));
    }

    @Test
    public void ratingFromTheReviewCardIsSavedAndThanked() throws Exception {
        final HomeActivity home = openHome();
        ViewPager feed = (ViewPager) home.findViewById(R.id.feed);
        feed.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        feedPage(feed, 3).performClick();
        // The rating screen is built from the intent the card started, so it gets the same extras.
        final UserRating rating = Robolectric.buildActivity(UserRating.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // The hopeless choice is saved as rating 1, as checked below.
        rating.findViewById(R.id.hopeless).performClick();
        ((EditText) rating.findViewById(R.id.edit)).setText("Too many ads");
        rating.findViewById(R.id.action).performClick();
        // The reply has arrived once the action button shows the referral text.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Refer a Friend".equals(((TextView) rating.findViewById(R.id.action)).getText().toString());
            }
        });
        assertEquals("Close", ((TextView) rating.findViewById(R.id.next)).getText().toString());
        // The newest entry in appRatings is the rating that was just sent.
        JsonObject saved = server.state.list("appRatings").get(server.state.list("appRatings").size() - 1).getAsJsonObject();
        assertEquals(1, saved.get("rating").getAsInt());
        assertEquals("Too many ads", saved.get("comments").getAsString());
        assertEquals(1001, saved.get("userId").getAsInt());
    }

    @Test
    public void aNewerVersionOpensTheUpdateScreenAndAForcedOneKeepsHomeEmpty() throws Exception {
        // The update record lives in the shared server state, so its values are kept here and
        // restored in finally.
        JsonObject update = server.state.object("appUpdate");
        String version = update.get("appVersion").getAsString();
        String minimum = update.get("minVersion").getAsString();
        try {
            // With appVersion set to 11, opening home starts the update screen without a forced
            // update.
            update.addProperty("appVersion", "11");
            final HomeActivity home = openHome();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals("com.app.dream11.Dream11.VersionUpdateActivity", started.getComponent().getClassName());
            assertEquals(false, ((AppUpdate) started.getSerializableExtra("data")).getForceUpdate());

            // Raising minVersion to 1.1 makes the update forced; a new activity is built because
            // the check happens as home starts.
            update.addProperty("minVersion", "1.1");
            final HomeActivity forced = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // peek leaves the intent in place, so get below still returns it.
                    return shadowOf(forced).peekNextStartedActivity() != null;
                }
            });
            started = shadowOf(forced).getNextStartedActivity();
            assertEquals("com.app.dream11.Dream11.VersionUpdateActivity", started.getComponent().getClassName());
            assertEquals(true, ((AppUpdate) started.getSerializableExtra("data")).getForceUpdate());
            // A forced update keeps the tabs unbuilt and hides the main layout.
            assertEquals(null, forced.tabAdapter);
            assertEquals(View.GONE, forced.findViewById(R.id.mainRel).getVisibility());
        } finally {
            update.addProperty("appVersion", version);
            update.addProperty("minVersion", minimum);
        }
    }
}
