/*
 * Checks where the splash sends each launch: each test starts the manifest's launcher activity
 * through LaunchDriver under the paused looper and asserts the class of the next screen started.
 * The class starts its own server and stops it afterwards. Logged out, the launch must reach login
 * selection; with a stored session, a table of links, a football league link and a tapped push's
 * link are each routed.
 */
package com.app.dream11.Dream11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.webengage.sdk.android.WebEngage;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import apistandin.StandInServer;

/**
 * Launch and routing: the launcher from the manifest, the splash's wait for readiness
 * and the FlowState table, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashRoutingTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Waits up to 15 s, above the splash's 10 s fallback; only the intent the splash starts
     * matters, and none fails with the link named.
     */
    private static Intent routeOf(String link) throws Exception {
        LaunchDriver.start(LaunchDriver.launcherIntent(link));
        Intent next = LaunchDriver.nextStartedScreen(15000);
        assertNotNull("the splash started no screen for " + link, next);
        return next;
    }

    @Test
    public void loggedOutLaunchLandsOnLoginSelection() throws Exception {
        Intent next = routeOf(null);
        assertEquals("com.app.dream11.Login.LoginSelectionActivity", next.getComponent().getClassName());
        Activity screen = LaunchDriver.start(next);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void loggedInLaunchAndPushTypesRouteByTheFlowStateTable() throws Exception {
        // Stored before the first launch, so every route below runs logged in.
        LaunchDriver.storeSession(server, "asha@example.com");
        assertEquals("com.app.dream11.NewHome.HomeActivity", routeOf(null).getComponent().getClassName());

        // Each row pairs a link with its target class; the link is the assertion message so a
        // failing row names itself.
        String[][] table = {
                {"https://link.example/in/account-balance", "com.app.dream11.account.MyAccountActivity"},
                {"https://link.example/in/verifyuser", "com.app.dream11.Verification.VerificationActivity"},
                {"https://link.example/leagues/ipl/12/34?invCode=AB12", "com.app.dream11.LeagueListing.InviteActivity"},
                {"https://link.example/in/invite-friends", "com.app.dream11.Referral.Advocate.ReferralAdvocateActivity"},
                {"https://link.example/in/home", "com.app.dream11.NewHome.HomeActivity"},
                // a pushType the table does not know falls back to the login selection
                {"https://link.example/in/home?pushType=promo", "com.app.dream11.Login.LoginSelectionActivity"},
        };
        for (String[] row : table) {
            assertEquals(row[0], row[1], routeOf(row[0]).getComponent().getClassName());
        }

        // The football league link goes home with launchData: pushType leagues, roundID 88 from
        // the link's last segment, and the football game id.
        Intent league = routeOf("https://football.link.example/leagues/isl/7/88");
        assertEquals("com.app.dream11.NewHome.HomeActivity", league.getComponent().getClassName());
        JSONObject launchData = new JSONObject(league.getStringExtra("launchData"));
        assertEquals("leagues", launchData.getString("pushType"));
        assertEquals("88", launchData.getString("roundID"));
        assertEquals(AppConstants.FOOTBALL_ID, launchData.getString("gameID"));

        // a tapped push opens the splash with the push's link, which is routed the same way
        Application app = RuntimeEnvironment.getApplication();
        Bundle push = new Bundle();
        push.putString("link", "https://link.example/in/verifyuser");
        WebEngage.clickPush(app, WebEngage.receivePush(app, push, "exp-1"));
        Intent splash = LaunchDriver.nextStartedScreen(1000);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Cleared so the wait after starting this splash reads only the screen it routes to.
        shadowOf(app).clearNextStartedActivities();
        LaunchDriver.start(splash);
        assertEquals("com.app.dream11.Verification.VerificationActivity",
                LaunchDriver.nextStartedScreen(15000).getComponent().getClassName());
    }
}
