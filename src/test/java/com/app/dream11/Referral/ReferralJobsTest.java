/*
 * Drives the referral screens against the test server that AccountTestSupport shares: it is
 * started once for the class and released after. Each test begins logged out, with preferences
 * cleared and the app launched. Helpers log in the advocate and fetch the profile, register a
 * friend carrying the advocate's code through LoginManager, and open the invite link. The tests
 * cover sharing the code, the status of joined friends, checking an invite code at sign-up, and
 * the friend's welcome, OTP and e-mail registration. Users registered by one test stay in the
 * server state for the rest.
 */
package com.app.dream11.Referral;

import static com.app.dream11.Login.AccountTestSupport.findText;
import static com.app.dream11.Login.AccountTestSupport.pref;
import static com.app.dream11.Login.AccountTestSupport.server;
import static com.app.dream11.Login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Login.AccountTestSupport;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Login.LoginSelectionActivity;
import com.app.dream11.Model.CampaignData;
import com.app.dream11.R;
import com.app.dream11.Referral.Advocate.ReferralAdvocateActivity;
import com.app.dream11.Referral.Friend.ReferralFriendActivity;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The referral jobs, driven through their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReferralJobsTest {

    @BeforeClass
    public static void startServer() {
        server();
    }

    @AfterClass
    public static void releaseServer() {
        AccountTestSupport.releaseServer();
    }

    @Before
    public void loggedOut() {
        // commit writes synchronously, so no token or invite code from an earlier test survives
        // into launch.
        DreamApplication.getPreferences().prefs.edit().clear().commit();
        AccountTestSupport.launch();
    }

    /** Logs in and fetches the profile, as Home does, which stores the user's own referral code. */
    static void logInAsAdvocate() {
        AccountTestSupport.logIn("asha@example.com", "Secret123");
        // A one-element array lets the callback set the flag, because variables captured by a
        // lambda must be effectively final.
        final boolean[] done = new boolean[1];
        new LoginManager().getProfile(AccountTestSupport.succeeds(done));
        waitFor("profile", () -> done[0]);
    }

    /** A new user who signs up with the advocate's invite code. */
    static void friendJoins(String email) {
        // register2 takes no invite code argument, so the code is put in preferences first.
        DreamApplication.getPreferences().putString("ref_invite_code", "ASHA1001");
        final boolean[] done = new boolean[1];
        // The name uses the e-mail's first letter: an e-mail starting with "z" gives "Friend z".
        new LoginManager().register2("Friend " + email.charAt(0), email, "pass1word", AccountTestSupport.succeeds(done));
        waitFor("friend registered", () -> done[0]);
        // Clears the friend's session so that the advocate's login that follows starts from empty
        // preferences.
        DreamApplication.getPreferences().prefs.edit().clear().commit();
    }

    static void click(Activity activity, int id) {
        // The waitFor condition is already true, so it never blocks on its own; any effect it has
        // comes from the waiting step waitFor performs before it checks.
        activity.findViewById(id).performClick();
        waitFor("click", () -> true);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void advocateSharesTheOwnCodeThroughAChooser() {
        logInAsAdvocate();
        ReferralAdvocateActivity activity = Robolectric.buildActivity(ReferralAdvocateActivity.class,
                AccountTestSupport.openLink("https://link.example/invite-friends")).setup().get();
        // AccountTestSupport.current is set to the screen under test; the helpers read it.
        AccountTestSupport.current = activity;
        waitFor("code", () -> "ASHA1001".equals(text(activity, R.id.tvInviteCode)));
        assertTrue(text(activity, R.id.tvMessage).contains("100"));
        click(activity, R.id.btnShareWithFriends);
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // after it still returns it.
        waitFor("chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent under EXTRA_INTENT, and its text must
        // contain the code.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("ASHA1001"));
    }

    @Test
    public void aFriendWhoJoinsWithMyCodeShowsInMyStatus() {
        friendJoins("zoya@example.com");
        logInAsAdvocate();
        ReferralAdvocateActivity activity = Robolectric.buildActivity(ReferralAdvocateActivity.class,
                AccountTestSupport.openLink("https://link.example/invite-friends")).setup().get();
        AccountTestSupport.current = activity;
        // the joined layout shows before the summary arrives: wait for the summary's count
        waitFor("summary", () -> findText(activity, "Friends joined!") != null);
        click(activity, R.id.joinedFriendsLayout);
        waitFor("status", () -> activity.findViewById(R.id.receivedProgressBar) != null);
        // The count is read from the server rather than fixed, because theFriendRegistersByEmail
        // also registers a user referred by 1001 on the shared server. For example, two such users
        // give "2 Friends joined!" and a bar maximum of 200.
        int joined = 0;
        for (com.google.gson.JsonElement user : server().state.list("users")) {
            JsonObject u = user.getAsJsonObject();
            if (u.has("referredBy") && u.get("referredBy").getAsInt() == 1001) {
                joined++;
            }
        }
        assertEquals(joined + " Friends joined!", text(activity, R.id.tvFriendsJoined));
        // each friend is worth 100; while the advocate's mobile is unverified nothing is playable yet
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.receivedProgressBar);
        assertEquals(joined * 100, bar.getMax());
        assertEquals(0, bar.getProgress());
        // a friend's own row: 50 of the 100 a friend is worth is earned on registration
        android.view.ViewGroup list = (android.view.ViewGroup) activity.findViewById(R.id.rvFriendList);
        // The first row of the friend list.
        ProgressBar friendBar = (ProgressBar) list.getChildAt(0).findViewById(R.id.progressBar);
        assertEquals(100, friendBar.getMax());
        assertEquals(50, friendBar.getProgress());
    }

    @Test
    public void anInviteCodeIsCheckedByTheServer() {
        Intent intent = new Intent(DreamApplication.getInstance(), LoginSelectionActivity.class)
                .putExtra(LoginSelectionActivity.destKey, LoginSelectionActivity.registerDestKey);
        LoginSelectionActivity activity = Robolectric.buildActivity(LoginSelectionActivity.class, intent).setup().get();
        AccountTestSupport.current = activity;
        click(activity, R.id.invite_by_friend);
        waitFor("invite code screen", () -> activity.findViewById(R.id.etEnterCode) != null);
        // With an empty field the error is asserted right after the click, without waiting for the
        // server.
        click(activity, R.id.btnApply);
        assertEquals("Invalid Referral Code", String.valueOf(
                ((TextInputLayout) activity.findViewById(R.id.section_etEnterCode)).getError()));
        ((EditText) activity.findViewById(R.id.etEnterCode)).setText("NOSUCH99");
        // An unknown code is refused only after a round trip, so the error is polled, and no
        // invite code is stored.
        click(activity, R.id.btnApply);
        waitFor("refused", () -> "Invalid Referral Code".equals(String.valueOf(
                ((TextInputLayout) activity.findViewById(R.id.section_etEnterCode)).getError())));
        assertEquals("", pref("ref_invite_code"));

        ((EditText) activity.findViewById(R.id.etEnterCode)).setText(" ASHA1001 ");
        click(activity, R.id.btnApply);
        waitFor("welcome", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReferralFriendActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen is told that it came from the invite-code fragment.
        assertEquals("inviteCodeFragment", next.getStringExtra("srcFragment"));
        assertEquals("ASHA1001", pref("ref_invite_code"));
    }

    /** A friend opens the advocate's invite link: the launcher routes it to the referral welcome. */
    static ReferralFriendActivity openInviteLink() {
        // the invite link carries the advocate's user id as id * 2 + 4
        Intent intent = AccountTestSupport.openLink("https://link.example/invite?utm_campaign=InviteFriends"
                + "&utm_source=AFull_IFScreen&utm_ref=" + (1001 * 2 + 4));
        // The launcher's routing is asserted before the activity is built from the same intent.
        assertEquals(ReferralFriendActivity.class.getName(), intent.getComponent().getClassName());
        ReferralFriendActivity activity = Robolectric.buildActivity(ReferralFriendActivity.class, intent).setup().get();
        AccountTestSupport.current = activity;
        return activity;
    }

    @Test
    public void aReferralLinkWelcomesTheFriendWithTheAdvocateAndTheBonus() {
        ReferralFriendActivity activity = openInviteLink();
        waitFor("advocate", () -> "Asha Rao".equals(text(activity, R.id.tvAdvocateName)));
        // The bonus button may appear after the advocate's name, so it is awaited separately.
        waitFor("bonus", () -> activity.findViewById(R.id.btnGetMore).isShown());
        assertTrue(text(activity, R.id.tvBalanceAmount).startsWith("₹"));
        assertTrue(text(activity, R.id.btnGetMore).startsWith("GET ₹"));
    }

    @Test
    public void theFriendVerifiesTheMobileByOtp() {
        // READ_PHONE_STATE is granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ReferralFriendActivity activity = openInviteLink();
        waitFor("welcome", () -> activity.findViewById(R.id.btnGetMore).getVisibility() == View.VISIBLE);
        click(activity, R.id.btnGetMore);
        waitFor("mobile screen", () -> activity.findViewById(R.id.etMobileNumber) != null
                && activity.findViewById(R.id.enterCodeLayout).isShown());
        ((EditText) activity.findViewById(R.id.etMobileNumber)).setText("9988776655");
        click(activity, R.id.btnGetOTP);
        waitFor("otp screen", () -> activity.findViewById(R.id.otpInputLayout) != null
                && server().state.object("otps").has("9988776655"));
        // The OTP is read from the server's "otps" object, keyed by the mobile number.
        String otp = server().state.object("otps").get("9988776655").getAsString();
        ((EditText) ((android.view.ViewGroup) activity.findViewById(R.id.otpInputLayout)).getChildAt(0)).setText(otp);
        // No submit click follows: entering the OTP is enough for mobile_status to become 1.
        waitFor("verified", () -> DreamApplication.getPreferences().getInt("mobile_status") == 1);
        assertEquals("9988776655", pref("mobile"));
    }

    @Test
    public void theFriendRegistersByEmail() {
        ReferralFriendActivity activity = openInviteLink();
        waitFor("welcome", () -> activity.findViewById(R.id.btnGetMore).getVisibility() == View.VISIBLE);
        click(activity, R.id.btnGetMore);
        waitFor("mobile screen", () -> activity.findViewById(R.id.btnEmailVerify) != null);
        // The navigator shows VerifyEmailFragment directly, under the tag "11".
        activity.getNavigator()
                .showFragment(new com.app.dream11.Referral.Friend.VerifyEmailFragment(), "11");
        waitFor("e-mail screen", () -> activity.findViewById(R.id.tvRegisterEmail) != null
                && activity.findViewById(R.id.tvRegisterEmail).isShown());
        click(activity, R.id.tvRegisterEmail);
        ((EditText) activity.findViewById(R.id.input_register_with_email_first_name)).setText("Neha");
        ((EditText) activity.findViewById(R.id.input_register_with_email_email)).setText("neha@example.com");
        ((EditText) activity.findViewById(R.id.input_register_with_email_password)).setText("neha2024");
        click(activity, R.id.action_register_with_email_submit);
        waitFor("verify step", () -> "neha@example.com".equals(text(activity, R.id.tvVerifyEmail))
                && activity.findViewById(R.id.tvVerifyEmail).isShown());
        // Registering by e-mail sets email_status to 1, records advocate 1001 as the referrer on
        // the server, and stores an access token.
        assertEquals(1, DreamApplication.getPreferences().getInt("email_status"));
        assertEquals(1001, server().state.userByEmail("neha@example.com").get("referredBy").getAsInt());
        assertNotNull(pref("access_token"));
    }
}
