package com.app.dream11.Login;

import static com.app.dream11.Login.AccountJobsTest.click;
import static com.app.dream11.Login.AccountJobsTest.open;
import static com.app.dream11.Login.AccountJobsTest.text;
import static com.app.dream11.Login.AccountJobsTest.type;
import static com.app.dream11.Login.AccountTestSupport.server;
import static com.app.dream11.Login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyProfileResponse;
import com.app.dream11.R;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.app.ResponseCallback;
import com.app.dream11.core.storage.Keys;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The field checks of register, login and profile, the relogin failure and the logout rule. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @BeforeClass
    public static void startServer() {
        // Starting the server here makes every test in the class talk to the same instance.
        server();
    }

    @AfterClass
    public static void releaseServer() {
        // Stopping the shared server lets the next test class start its own on the run's port.
        AccountTestSupport.releaseServer();
    }

    @Before
    public void loggedOut() {
        // Clearing the preferences drops any stored session, so each test starts logged out;
        // commit writes synchronously, so the launch below already sees the empty store.
        DreamApplication.getPreferences().prefs.edit().clear().commit();
        // Launch resets the relogin counter, click debouncing and ready flag, and runs the splash
        // routing.
        AccountTestSupport.launch();
    }

    /**
     * Returns the shown error or null; converting to String lets assertEquals compare it with
     * string literals, which a styled CharSequence would not equal.
     */
    static String error(Activity activity, int section) {
        CharSequence error = ((TextInputLayout) activity.findViewById(section)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void registerChecksNameEmailAndPasswordInOrder() {
        // Each submit reports only the first failing field, so the fields are fixed one at a time
        // in the order they are checked.
        LoginSelectionActivity a = open(LoginSelectionActivity.registerDestKey);
        click(a, R.id.action_register_with_email_submit);
        // An empty name fails with "Invalid Name" before the character check runs.
        assertEquals("Invalid Name", error(a, R.id.section_register_with_email_first_name));
        type(a, R.id.input_register_with_email_first_name, "Ravi_K");
        click(a, R.id.action_register_with_email_submit);
        assertEquals(a.getString(R.string.name_char_error), error(a, R.id.section_register_with_email_first_name));
        type(a, R.id.input_register_with_email_first_name, "Ravi K");
        type(a, R.id.input_register_with_email_email, "ravi.example.com");
        click(a, R.id.action_register_with_email_submit);
        assertEquals("Invalid email address", error(a, R.id.section_register_with_email_email));
        type(a, R.id.input_register_with_email_email, "ravik@example.com");
        click(a, R.id.action_register_with_email_submit);
        assertEquals("Password should not be empty", error(a, R.id.section_register_with_email_password));
        type(a, R.id.input_register_with_email_password, "onlyletters");
        click(a, R.id.action_register_with_email_submit);
        assertEquals(a.getString(R.string.passError), error(a, R.id.section_register_with_email_password));
        // None of the rejected submits may reach the server, so no user exists yet for this
        // e-mail.
        assertNull(server().state.userByEmail("ravik@example.com"));
        // an underscore is not a letter, so this password passes the letters-only check
        type(a, R.id.input_register_with_email_password, "letters_only");
        click(a, R.id.action_register_with_email_submit);
        // Registration completes asynchronously; waitFor idles the main looper until the server
        // has stored the user.
        waitFor("registered", () -> server().state.userByEmail("ravik@example.com") != null);
    }

    @Test
    public void loginChecksTheEmailBeforeThePassword() {
        LoginSelectionActivity a = open(LoginSelectionActivity.loginDestKey);
        type(a, R.id.input_login_with_email_email, "asha-at-example");
        // The login form's submit is clicked through the same button id the register form uses.
        click(a, R.id.action_register_with_email_submit);
        assertEquals("Invalid email address", error(a, R.id.section_login_with_email_email));
        // A bad e-mail stops the checks, so the password field shows no error yet.
        assertNull(error(a, R.id.section_login_with_email_password));
        type(a, R.id.input_login_with_email_email, "asha@example.com");
        click(a, R.id.action_register_with_email_submit);
        assertEquals("Password should not be empty", error(a, R.id.section_login_with_email_password));
    }

    @Test
    public void profileChecksMobileAddressCityPinAndName() {
        AccountTestSupport.logIn("asha@example.com", "Secret123");
        MyProfileActivity a = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // The profile loads from the server; waiting for the name ensures the fields hold the
        // loaded values before they are edited.
        waitFor("profile", () -> "Asha Rao".equals(text(a, R.id.tv_my_profile_name)));
        // Five digits fail the mobile check; the ten digits typed next pass it.
        type(a, R.id.tv_my_profile_mobile, "98765");
        click(a, R.id.button_profile_update);
        assertEquals(a.getString(R.string.mobile_error), error(a, R.id.til_my_profile_mobile));
        type(a, R.id.tv_my_profile_mobile, "9876543210");
        type(a, R.id.tv_my_profile_address, "");
        click(a, R.id.button_profile_update);
        assertEquals(a.getString(R.string.address_error), error(a, R.id.til_my_profile_address));
        type(a, R.id.tv_my_profile_address, "12 MG Road");
        // A four-digit pin fails; six digits pass.
        type(a, R.id.tv_my_profile_pin, "5600");
        click(a, R.id.button_profile_update);
        assertEquals(a.getString(R.string.pin_error), error(a, R.id.til_my_profile_pinCode));
        type(a, R.id.tv_my_profile_pin, "560001");
        type(a, R.id.tv_my_profile_name, "Asha #1");
        click(a, R.id.button_profile_update);
        assertEquals(a.getString(R.string.name_char_error), error(a, R.id.til_my_profile_name));
        // Every update was rejected on the client, so the server still holds the original name.
        assertEquals("Asha Rao", server().state.user(1001).get("userFullName").getAsString());
    }

    @Test
    public void aFailedReloginReportsTheReloginError() {
        AccountTestSupport.logIn("asha@example.com", "Secret123");
        // Expired access tokens make getProfile fail and trigger a relogin; the unknown refresh
        // token then makes that relogin fail.
        server().state.expireAccessTokens(server().state.user(1001));
        DreamApplication.getPreferences().putString("refresh_token", "r-unknown");
        // A one-element array lets the anonymous callback store the error, since captured locals
        // must be effectively final.
        final ErrorModel[] failure = new ErrorModel[1];
        new LoginManager().getProfile(new ResponseCallback<MyProfileResponse, ErrorModel>() {
            @Override
            public void onSuccess(MyProfileResponse response) {
            }

            @Override
            public void onError(ErrorModel error) {
                failure[0] = error;
            }
        });
        waitFor("relogin failure", () -> failure[0] != null);
        // The caller gets the relogin failure code, not the error of the original profile call.
        assertEquals(AppConstants.RELOGIN_FAILED_CODE, failure[0].getError().getMsgCode());
    }

    @Test
    public void logoutClearsTheSessionAndKeepsTheMigrationFlagOnlyInThePaidVersion() {
        AccountTestSupport.logIn("asha@example.com", "Secret123");
        // Setting the flag first shows whether logout keeps or clears it.
        DreamApplication.getPreferences().putBoolean(Keys.migrateCheckKey, true);
        AuthManager auth = BaseApplication.getServiceLocator().getAuthManager();
        auth.logout();
        assertEquals("", DreamApplication.getPreferences().getString("access_token"));
        // Expects the flag kept (true) in the paid version and cleared (false) in the free one.
        assertEquals(!CommonUtils.isFreeVersion(), DreamApplication.getPreferences().getBoolean(Keys.migrateCheckKey));
        assertNotNull(auth);
    }
}
