/*
 * Runs the account flows end to end under Robolectric: choosing register or login, e-mail register
 * and login, Facebook and Google sign-in, password reset, profile edit, password change, logout
 * and token refresh. One server from AccountTestSupport is started before the class and released
 * after it. Before each test the preferences are cleared so that launch routes to
 * LoginSelectionActivity. Tests type into and click views by id, poll with waitFor until a
 * preference or a server record changes, then compare the stored access_token, user_id and
 * email_id with the server's state.
 */
package com.app.dream11.Login;

import static com.app.dream11.Login.AccountTestSupport.findText;
import static com.app.dream11.Login.AccountTestSupport.pref;
import static com.app.dream11.Login.AccountTestSupport.server;
import static com.app.dream11.Login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.NewHome.HomeActivity;
import com.app.dream11.OnBoarding.OnBoardingActivity;
import com.app.dream11.R;
import com.app.dream11.Verification.VerificationActivity;
import com.google.android.gms.auth.api.Auth;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The account jobs, driven through their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startServer() {
        // Called once for the whole class; the returned server is not needed here, only its start.
        server();
    }

    @AfterClass
    public static void releaseServer() {
        AccountTestSupport.releaseServer();
    }

    @Before
    public void loggedOut() {
        // Clearing all preferences drops the stored token and user, so every test starts signed
        // out.
        DreamApplication.getPreferences().prefs.edit().clear().commit();
        // Checks the sign-out took effect: launch must pick the selection screen, not home.
        assertEquals(LoginSelectionActivity.class.getName(), AccountTestSupport.launch().getComponent().getClassName());
    }

    /**
     * Opens the selection screen, optionally asking it to show the register or login form through
     * the destKey extra; with null it shows its default choice.
     */
    static LoginSelectionActivity open(String destination) {
        Intent intent = new Intent(DreamApplication.getInstance(), LoginSelectionActivity.class);
        if (destination != null) {
            intent.putExtra(LoginSelectionActivity.destKey, destination);
        }
        LoginSelectionActivity activity = Robolectric.buildActivity(LoginSelectionActivity.class, intent).setup().get();
        // The condition is true at once, so the call only does waitFor's own processing before the
        // screen is used.
        waitFor("screen", () -> true);
        // Records the screen in AccountTestSupport's shared static field.
        AccountTestSupport.current = activity;
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The immediately true condition lets waitFor's processing run after the click, before the
        // caller inspects the screen.
        waitFor("click", () -> true);
    }

    /**
     * True only when the screen is finishing and its next started activity is home or onboarding.
     * getNextStartedActivity removes that intent, so a second call on the same screen sees the
     * next one or null.
     */
    static boolean wentHome(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && activity.isFinishing()
                && (next.getComponent().getClassName().equals(HomeActivity.class.getName())
                || next.getComponent().getClassName().equals(OnBoardingActivity.class.getName()));
    }

    @Test
    public void selectionOpensRegisterLoginAndSkip() {
        LoginSelectionActivity activity = open(null);
        click(activity, R.id.rego);
        assertNotNull(activity.findViewById(R.id.input_register_with_email_first_name));
        click(activity, R.id.login);
        assertNotNull(activity.findViewById(R.id.input_login_with_email_email));
        click(activity, R.id.skip);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        // Skip starts onboarding with isOnBoarding set, without logging in.
        assertTrue(next.getBooleanExtra("isOnBoarding", false));
    }

    @Test
    public void registerLogsInAndRefusesATakenEmail() {
        LoginSelectionActivity activity = open(LoginSelectionActivity.registerDestKey);
        type(activity, R.id.input_register_with_email_first_name, "Nikhil Rao");
        type(activity, R.id.input_register_with_email_email, "asha@example.com");
        type(activity, R.id.input_register_with_email_password, "ravi2024");
        click(activity, R.id.action_register_with_email_submit);
        // The first e-mail already belongs to an account on the server, so registration is refused
        // and no token is stored.
        waitFor("taken e-mail error", () -> findText(activity, "already registered") != null);
        // pref returns an empty string when the key is missing, so no session was stored.
        assertEquals("", pref("access_token"));

        type(activity, R.id.input_register_with_email_email, "newcomer@example.com");
        click(activity, R.id.action_register_with_email_submit);
        waitFor("session", () -> !pref("access_token").isEmpty());
        JsonObject user = server().state.userByEmail("newcomer@example.com");
        assertEquals("Nikhil Rao", user.get("userFullName").getAsString());
        // The stored user_id must equal the id the server gave the new account.
        assertEquals(user.get("userId").getAsInt(), DreamApplication.getPreferences().getInt("user_id"));
        assertTrue(wentHome(activity));
    }

    @Test
    public void loginAcceptsOnlyTheRegisteredPassword() {
        LoginSelectionActivity activity = open(LoginSelectionActivity.loginDestKey);
        type(activity, R.id.input_login_with_email_email, "asha@example.com");
        type(activity, R.id.input_login_with_email_password, "Wrong999");
        // The login form submits through the same button id as the register form.
        click(activity, R.id.action_register_with_email_submit);
        waitFor("login error", () -> findText(activity, "Invalid e-mail or password") != null);
        assertEquals("", pref("access_token"));

        type(activity, R.id.input_login_with_email_password, "Secret123");
        click(activity, R.id.action_register_with_email_submit);
        waitFor("session", () -> !pref("access_token").isEmpty());
        // 1001 is the server's id for the pre-registered account, the same id the profile tests
        // read back.
        assertEquals(1001, DreamApplication.getPreferences().getInt("user_id"));
        assertTrue(wentHome(activity));
    }

    @Test
    public void facebookSignInCreatesThenFindsTheAccount() {
        // Two rounds with the same Facebook account: the first creates the user, the second must
        // find it. Preferences are cleared each round so both sign-ins start signed out.
        for (int round = 0; round < 2; round++) {
            DreamApplication.getPreferences().prefs.edit().clear().commit();
            com.facebook.login.LoginManager.setStandInAccount("fb-77", "Meera Nair", "meera@example.com", "fbtoken-77");
            LoginSelectionActivity activity = open(LoginSelectionActivity.loginDestKey);
            click(activity, R.id.fblogin);
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            // The started intent is handed back as its own result data with RESULT_OK, completing
            // the sign-in flow.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
            waitFor("facebook session", () -> !pref("access_token").isEmpty());
            assertEquals("meera@example.com", pref("email_id"));
            assertTrue(wentHome(activity));
        }
        // Two sign-ins with one e-mail must leave exactly one user record.
        assertEquals(1, countUsers("meera@example.com"));
    }

    @Test
    public void googleSignInUsesTheAccountOfTheIdToken() {
        // The token is three dot-separated parts; its middle part is the claims JSON in URL-safe
        // Base64 without padding or line breaks, and the test expects the session e-mail to come
        // from these claims.
        String claims = "{\"email\":\"gopal@example.com\"}";
        Auth.setStandInAccount("gopal@example.com", "eyJhbGciOiJub25lIn0."
                + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig");
        LoginSelectionActivity activity = open(LoginSelectionActivity.loginDestKey);
        click(activity, R.id.googlelogin);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Google sign-in must be started with the request code VerificationActivity defines, or
        // its result would not be matched.
        assertEquals(VerificationActivity.GOOGLE_SIGN_IN_REQUEST_CODE, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
        waitFor("google session", () -> !pref("access_token").isEmpty());
        assertEquals("gopal@example.com", pref("email_id"));
        assertTrue(wentHome(activity));
    }

    @Test
    public void forgottenPasswordShowsTheServerAnswer() {
        LoginSelectionActivity activity = open(LoginSelectionActivity.loginDestKey);
        click(activity, R.id.forgot_pwd);
        type(activity, R.id.input_forgot_pwd_email, "nobody@example.com");
        click(activity, R.id.button_reset_pwd);
        // String.valueOf turns a null error into the text null, so the poll keeps waiting until
        // the field shows the server's message.
        waitFor("unknown e-mail", () -> "No account with this e-mail".equals(
                String.valueOf(((android.support.design.widget.TextInputLayout) activity.findViewById(R.id.section_forgot_pwd_email)).getError())));
        type(activity, R.id.input_forgot_pwd_email, "asha@example.com");
        click(activity, R.id.button_reset_pwd);
        // For a known e-mail the server's confirmation is shown as text, not as a field error.
        waitFor("reset answer", () -> findText(activity, "reset your password has been sent to asha@example.com") != null);
    }

    @Test
    public void profileShowsAndSavesTheUser() {
        AccountTestSupport.logIn("asha@example.com", "Secret123");
        Intent profile = AccountTestSupport.openFromDrawer(R.id.nav_my_profile);
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class, profile).setup().get();
        // text returns null until the view exists, and equals on the literal tolerates that while
        // polling.
        waitFor("profile", () -> "Asha Rao".equals(text(activity, R.id.tv_my_profile_name)));
        assertEquals("asha@example.com", text(activity, R.id.input_login_with_email_email));
        assertEquals("9876543210", text(activity, R.id.tv_my_profile_mobile));
        type(activity, R.id.tv_my_profile_city, "Mysuru");
        click(activity, R.id.female);
        click(activity, R.id.button_profile_update);
        // Polls the server record, not the screen, until the city arrives. The date of birth is
        // not typed here, yet it must still reach the server unchanged.
        waitFor("saved", () -> "Mysuru".equals(server().state.user(1001).get("city").getAsString()));
        assertEquals("female", server().state.user(1001).get("gender").getAsString());
        assertEquals("1990-04-12", server().state.user(1001).get("dateOfBirth").getAsString());
    }

    @Test
    public void changePasswordReplacesTheOldOne() {
        // Registers through LoginManager directly instead of the screens, so ChangePassword opens
        // with a session for the new account.
        register("kiran@example.com", "first1pass");
        ChangePassword activity = Robolectric.buildActivity(ChangePassword.class).setup().get();
        type(activity, R.id.input_old_password, "first1pass");
        type(activity, R.id.input_new_password, "second2pass");
        type(activity, R.id.input_confirm_password, "second2pass");
        click(activity, R.id.button_change_password);
        // The screen finishing is the sign that the change succeeded.
        waitFor("changed", activity::isFinishing);
        assertEquals("second2pass", server().state.userByEmail("kiran@example.com").get("password").getAsString());
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionOnBothSides() {
        AccountTestSupport.logIn("asha@example.com", "Secret123");
        final String token = pref("access_token");
        Intent home = AccountTestSupport.launch();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        waitFor("home", () -> true);
        NavigationView drawer = (NavigationView) activity.findViewById(R.id.nav_view);
        // Fires the logout menu item as a tap in the drawer would.
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        waitFor("logout", activity::isFinishing);
        assertEquals(LoginSelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", pref("access_token"));
        // The old token must no longer resolve to a user, so the session ended on the server too.
        assertNull(server().state.userByAccessToken(token));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRepeated() {
        AccountTestSupport.logIn("asha@example.com", "Secret123");
        String oldToken = pref("access_token");
        // Every token of user 1001 is expired on the server, so the profile request must refresh
        // the token and repeat the call.
        server().state.expireAccessTokens(server().state.user(1001));
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        waitFor("profile after refresh", () -> "Asha Rao".equals(text(activity, R.id.tv_my_profile_name)));
        assertFalse(oldToken.equals(pref("access_token")));
        // The new token differs from the old one and is known to the server.
        assertNotNull(server().state.userByAccessToken(pref("access_token")));
    }

    /**
     * Text of a TextView by id, or null when the screen has no such view.
     */
    static String text(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static void register(String email, String password) {
        // One-element array so the callback and the polling lambda share a flag they can both
        // change.
        final boolean[] done = new boolean[1];
        new LoginManager().register2("Test User", email, password, AccountTestSupport.succeeds(done));
        waitFor("register", () -> done[0]);
    }

    /**
     * Counts server users whose email field equals the given one exactly, case included; every
     * user record must have an email field.
     */
    static int countUsers(String email) {
        int count = 0;
        for (com.google.gson.JsonElement user : server().state.list("users")) {
            if (email.equals(user.getAsJsonObject().get("email").getAsString())) {
                count++;
            }
        }
        return count;
    }
}
