package com.app.dream11.Verification;

import static com.app.dream11.MoneyTestSupport.browse;
import static com.app.dream11.MoneyTestSupport.login;
import static com.app.dream11.MoneyTestSupport.newUser;
import static com.app.dream11.MoneyTestSupport.server;
import static com.app.dream11.MoneyTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dream11.MoneyTestSupport;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.TeamTestSupport;
import com.google.android.gms.auth.api.Auth;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The verification jobs on the verification screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VerificationJobsTest {

    /**
     * The server must be running before any test opens a screen; it is started once for the whole
     * class.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    @After
    public void closeScreens() {
        MoneyTestSupport.closeAll();
    }

    /**
     * tabToOpen is a tab number counted from 1, and null keeps the activity's default tab.
     */
    static VerificationActivity open(JsonObject user, String tabToOpen) {
        login(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class)
                .putExtra("callFrom", "Side menu");
        if (tabToOpen != null) {
            intent.putExtra("tabToOpen", tabToOpen);
        }
        VerificationActivity activity = MoneyTestSupport.open(VerificationActivity.class, intent);
        // Both pages are checked because the pages load separately. Reading PAN or bank views
        // earlier could see the form before the status reply arrives.
        waitUntil("the verification status", () -> page(activity, BankFragment.class) != null
                && page(activity, BankFragment.class).getView() != null
                && page(activity, PanFragment.class).quickCheckResponse != null);
        return activity;
    }

    /**
     * Returns the first attached fragment of that class, or null while it is not yet added.
     */
    static <T extends Fragment> T page(VerificationActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static View view(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    static String text(Fragment page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    static boolean shown(Fragment page, int id) {
        return view(page, id).getVisibility() == View.VISIBLE;
    }

    static void click(Fragment page, int id) {
        view(page, id).performClick();
        // Requests show a progress dialog, so waiting for it to be gone or hidden lets the reply,
        // or a local validation error, take effect first. A click that starts no request passes
        // through at once.
        waitUntil("the reply", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static CharSequence error(Fragment page, int inputLayoutId) {
        return ((TextInputLayout) view(page, inputLayoutId)).getError();
    }

    /**
     * Writes a small file into the cache dir and returns its file Uri. Its byte length is what the
     * PAN test later expects the server to record as panFileSize.
     */
    static Uri document(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4 scanned document".getBytes("UTF-8"));
        }
        return Uri.fromFile(file);
    }

    @Test
    public void theScreenShowsEachStepAsTheServerHoldsIt() {
        // User 1001 starts with nothing verified, while user 1002, opened below, is expected to
        // have mobile, PAN and bank already on record.
        JsonObject fresh = newUser(1001);
        VerificationActivity activity = open(fresh, null);
        MobileFragment mobile = page(activity, MobileFragment.class);
        assertTrue(shown(mobile, R.id.noRel));
        assertFalse(shown(mobile, R.id.mobileVerified));
        assertTrue(shown(mobile, R.id.emailVerifiy));
        assertEquals(fresh.get("email").getAsString(), text(mobile, R.id.emailId));
        assertEquals("SUBMIT FOR VERIFICATION", text(page(activity, PanFragment.class), R.id.save));
        assertTrue(shown(page(activity, BankFragment.class), R.id.disableBank));

        VerificationActivity verified = open(newUser(1002), null);
        assertTrue(shown(page(verified, MobileFragment.class), R.id.mobileVerified));
        // the e-mail card sits under the verified number, not over it
        assertTrue(view(page(verified, MobileFragment.class), R.id.emailVerifiy).getTop()
                >= view(page(verified, MobileFragment.class), R.id.mobileVerified).getBottom());
        assertEquals("9123456780", text(page(verified, MobileFragment.class), R.id.view17));
        assertEquals("ABCDE1234F", text(page(verified, PanFragment.class), R.id.panNumber));
        assertEquals("5678", text(page(verified, BankFragment.class), R.id.number));
    }

    @Test
    public void tabsOpenByNumberAndTheBankFormWaitsForMobileEmailAndPan() {
        // newUser takes key/value pairs that override the seed record, so this user has a verified
        // mobile but no PAN. Tab "3" opens page index 2, and the bank form stays disabled.
        VerificationActivity noPan = open(newUser(1001, "isMobileVerified", "1"), "3");
        assertEquals(2, ((android.support.v4.view.ViewPager) noPan.findViewById(R.id.contents_viewpager)).getCurrentItem());
        assertTrue(shown(page(noPan, BankFragment.class), R.id.disableBank));

        // Values are JSON text, hence the quoted "pending". Once the PAN is under review, the bank
        // form is shown instead of the disabled notice.
        VerificationActivity panSent = open(newUser(1001, "isMobileVerified", "1", "panReview", "\"pending\""), "2");
        assertEquals(1, ((android.support.v4.view.ViewPager) panSent.findViewById(R.id.contents_viewpager)).getCurrentItem());
        assertTrue(shown(page(panSent, BankFragment.class), R.id.bankDetails));
        assertFalse(shown(page(panSent, BankFragment.class), R.id.disableBank));
    }

    @Test
    public void theMobileIsVerifiedWithTheOtpFromTheSmsAndAWrongOtpIsRefused() {
        // The RECEIVE_SMS permission is granted up front so that the page's SMS route can run in
        // this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        JsonObject user = newUser(1001);
        VerificationActivity activity = open(user, null);
        MobileFragment mobile = page(activity, MobileFragment.class);

        ((EditText) view(mobile, R.id.number)).setText("98765");
        click(mobile, R.id.send);
        assertEquals(mobile.getString(R.string.ver_invalid_mobile), String.valueOf(error(mobile, R.id.mobile_input)));

        ((EditText) view(mobile, R.id.number)).setText("9876501234");
        click(mobile, R.id.send);
        waitUntil("the OTP entry", () -> shown(mobile, R.id.enterOtp));
        String issued = server().state.object("otps").get("9876501234").getAsString();

        ((EditText) view(mobile, R.id.otp)).setText("12");
        click(mobile, R.id.confirm);
        assertEquals(mobile.getString(R.string.ver_otp_invalid), String.valueOf(error(mobile, R.id.otp_input)));
        ((EditText) view(mobile, R.id.otp)).setText(issued.equals("000000") ? "111111" : "000000");
        click(mobile, R.id.confirm);
        assertFalse(shown(mobile, R.id.mobileVerified));
        assertEquals(0, user.get("isMobileVerified").getAsInt());

        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // An SMS from the verification sender whose first six characters are the issued code
        // should verify the number without typing.
        sms.putExtra("pdus", new Object[]{SmsBroadcastReceiverTest.pdu("VM-VFYOTP", issued + " is your OTP")});
        activity.sendBroadcast(sms);
        waitUntil("the verified mobile", () -> shown(mobile, R.id.mobileVerified));
        assertEquals("9876501234", text(mobile, R.id.view17));
        assertEquals(1, user.get("isMobileVerified").getAsInt());
    }

    @Test
    public void theEmailIsVerifiedThroughTheLinkInTheMail() {
        // commEmailId is set to an empty JSON string, so the page offers e-mail entry.
        JsonObject user = newUser(1001, "isMobileVerified", "1", "isEmailVerified", "0", "commEmailId", "\"\"");
        MobileFragment mobile = page(open(user, null), MobileFragment.class);
        assertTrue(shown(mobile, R.id.emailRel));

        ((EditText) view(mobile, R.id.email)).setText("asha.new@example");
        click(mobile, R.id.emailVer);
        assertTrue(error(mobile, R.id.email_input) != null);
        ((EditText) view(mobile, R.id.email)).setText("asha.new@example.com");
        click(mobile, R.id.emailVer);
        waitUntil("the sent mail", () -> shown(mobile, R.id.emailRetry));

        // Posts the token the server stored for the user to /confirmemail, just as opening the
        // link in the mail would.
        JsonObject answer = browse(server().url() + "/confirmemail",
                "{\"token\":\"" + user.get("emailToken").getAsString() + "\"}");
        assertTrue(answer.get("successfull").getAsBoolean());
        // Opening the screen again shows the state the server now holds.
        MobileFragment again = page(open(user, null), MobileFragment.class);
        assertTrue(shown(again, R.id.emailVerifiy));
        assertEquals("asha.new@example.com", text(again, R.id.emailId));
    }

    /** Signs in with the Google account whose id token holds these claims. */
    static void googleSignIn(VerificationActivity activity, String claims) {
        Auth.setStandInAccount("asha.g@example.com", "eyJhbGciOiJub25lIn0."
                + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig");
        view(page(activity, MobileFragment.class), R.id.googlelogin).performClick();
        // The tap starts the sign-in activity for a result, and the test feeds back RESULT_OK as
        // if the account had been picked.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
    }

    /** The e-mail that the Google account's id token names is the one verified. */
    @Test
    public void theEmailIsVerifiedByTheGoogleAccountItNames() {
        JsonObject user = newUser(1001, "isMobileVerified", "1", "isEmailVerified", "0", "commEmailId", "\"\"");
        VerificationActivity activity = open(user, null);
        // Claims with no e-mail are refused, the refusal shows in a snackbar, and the user stays
        // unverified.
        googleSignIn(activity, "{}");
        waitUntil("the refusal", () -> "Social token is missing or invalid".equals(TeamTestSupport.snackbarText(activity)));
        assertEquals(0, user.get("isEmailVerified").getAsInt());

        googleSignIn(activity, "{\"email\":\"asha.g@example.com\"}");
        waitUntil("the verified e-mail", () -> shown(page(activity, MobileFragment.class), R.id.emailVerifiy));
        assertEquals("asha.g@example.com", text(page(activity, MobileFragment.class), R.id.emailId));
    }

    @Test
    public void thePanIsCheckedUploadedWithItsDocumentAndThenUnderReview() throws IOException {
        JsonObject user = newUser(1001, "isMobileVerified", "1");
        VerificationActivity activity = open(user, "2");
        PanFragment pan = page(activity, PanFragment.class);
        assertEquals("Asha Rao", text(pan, R.id.pan_name_txt));

        ((EditText) view(pan, R.id.pan_no_txt)).setText("abcde1234f");
        click(pan, R.id.save);
        assertNull(user.get("panReview"));

        // Delivers the picked document as the chooser's result with request code 1.
        pan.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(document("pan.pdf")));
        ((EditText) view(pan, R.id.pan_name_txt)).setText("Ash");
        click(pan, R.id.save);
        assertEquals("Please enter valid name", String.valueOf(error(pan, R.id.pan_name)));
        ((EditText) view(pan, R.id.pan_name_txt)).setText("Asha Rao");
        ((EditText) view(pan, R.id.pan_no_txt)).setText("ABCD12345F");
        click(pan, R.id.save);
        assertEquals("Please enter valid pan number", String.valueOf(error(pan, R.id.pan_no)));

        ((EditText) view(pan, R.id.pan_no_txt)).setText("abcde1234f");
        click(pan, R.id.save);
        waitUntil("the PAN under review", () -> "Submitted".equals(text(pan, R.id.save)));
        assertEquals("Your PAN details are under review", text(pan, R.id.view13));
        assertEquals("pan.pdf", user.get("panFile").getAsString());
        assertEquals("%PDF-1.4 scanned document".length(), user.get("panFileSize").getAsInt());
        assertEquals("ABCDE1234F", user.get("panNumber").getAsString());
        assertEquals("pending", user.get("panReview").getAsString());
    }

    @Test
    public void theBirthDateCanBePickedOnlyForAdults() {
        VerificationActivity activity = open(newUser(1001), "2");
        // The latest date that can be picked is 18 years before today. Only the year and day of
        // year are compared, because the time of day differs between the two calendars.
        DatePickerDialog picker = (DatePickerDialog) new PanFragment.DatePickerHelper(activity).dialog;
        Calendar latest = Calendar.getInstance();
        latest.setTimeInMillis(picker.getDatePicker().getMaxDate());
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        assertEquals(adult.get(Calendar.YEAR), latest.get(Calendar.YEAR));
        assertEquals(adult.get(Calendar.DAY_OF_YEAR), latest.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void theBankIsFoundByIfscCheckedUploadedAndThenUnderReview() throws IOException {
        JsonObject user = newUser(1001, "isMobileVerified", "1", "panReview", "\"pending\"");
        VerificationActivity activity = open(user, "3");
        BankFragment bank = page(activity, BankFragment.class);

        ((EditText) view(bank, R.id.bank_ifsc_txt)).setText("UTIB0000999");
        waitUntil("the banned state", () -> ((EditText) view(bank, R.id.bank_ifsc_txt)).getError() != null);
        assertEquals(bank.getString(R.string.state_not, "Assam"), String.valueOf(((EditText) view(bank, R.id.bank_ifsc_txt)).getError()));
        assertEquals("", text(bank, R.id.bank_name_txt));

        ((EditText) view(bank, R.id.bank_ifsc_txt)).setText("SBIN0001234");
        waitUntil("the bank of the IFSC", () -> "State Bank of India".equals(text(bank, R.id.bank_name_txt)));
        assertEquals("Fort, Mumbai", text(bank, R.id.bank_branch_txt));

        ((EditText) view(bank, R.id.bank_no_txt)).setText("30012345678");
        ((EditText) view(bank, R.id.re_bank_no_txt)).setText("30012345678");
        // A full form with no passbook attached submits nothing.
        click(bank, R.id.save);
        assertNull(user.get("bankReview"));

        bank.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(document("passbook.pdf")));
        ((EditText) view(bank, R.id.re_bank_no_txt)).setText("30012345670");
        click(bank, R.id.save);
        assertEquals("Please re-type valid account number", String.valueOf(error(bank, R.id.re_bank_no)));

        ((EditText) view(bank, R.id.re_bank_no_txt)).setText("30012345678");
        ((EditText) view(bank, R.id.bank_ifsc_txt)).setText("SBIN000123");
        click(bank, R.id.save);
        assertEquals("Please enter valid ifsc code", String.valueOf(error(bank, R.id.bank_ifsc)));

        ((EditText) view(bank, R.id.bank_ifsc_txt)).setText("SBIN0001234");
        // Retyping the IFSC starts another lookup, and its dialog must close before save.
        // Otherwise click() would wait on the lookup, not on the submission.
        waitUntil("the IFSC lookup", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(bank, R.id.save);
        // After submitting, the page is replaced by a new BankFragment, so the test waits for a
        // different instance showing the review text.
        waitUntil("the bank under review", () -> page(activity, BankFragment.class) != bank
                && page(activity, BankFragment.class).getView() != null
                && "Your Bank details are under review".equals(text(page(activity, BankFragment.class), R.id.view13)));
        assertEquals("submitted", text(page(activity, BankFragment.class), R.id.save));
        assertEquals("pending", user.get("bankReview").getAsString());
        assertEquals("passbook.pdf", user.get("bankFile").getAsString());
        assertEquals("30012345678", user.get("accountNum").getAsString());
        assertEquals("SBIN0001234", user.get("ifscCode").getAsString());
    }
}
