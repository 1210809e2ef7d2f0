/*
 * Drives the My Account screens under Robolectric against the HTTP server from MoneyTestSupport,
 * checking balances, verification, add cash, payment, recent transactions and withdrawals. Each
 * test makes a user with newUser, logs in and opens MyAccountActivity through openMyAccount, then
 * clicks views by id through the small helpers and reads either the screen or the user's JSON
 * object. Tests that change server data lock server().state, since the server answers on its own
 * thread. Every screen opened through MoneyTestSupport is closed after each test, so tests do not
 * share activities.
 */
package com.app.dream11.account;

import static com.app.dream11.MoneyTestSupport.browse;
import static com.app.dream11.MoneyTestSupport.login;
import static com.app.dream11.MoneyTestSupport.newUser;
import static com.app.dream11.MoneyTestSupport.server;
import static com.app.dream11.MoneyTestSupport.waitUntil;
import static com.app.dream11.NewHome.HomeActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dream11.Payment.PaymentActivity;
import com.app.dream11.MoneyTestSupport;
import com.app.dream11.R;
import com.app.dream11.Verification.VerificationActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The money jobs from My Account, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    @BeforeClass
    public static void startServer() {
        server();
    }

    @After
    public void closeScreens() {
        MoneyTestSupport.closeAll();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * False both when the id is not in the current layout and when the view or any parent is
     * hidden, so it also tells which of the account's screens is showing.
     */
    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * Each click goes through waitUntil with a condition that is already met, so whatever
     * waitUntil runs around its check happens once before the caller reads the screen or the
     * started intents.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitUntil("the click", () -> true);
    }

    static MyAccountActivity openMyAccount(JsonObject user) {
        login(user);
        MyAccountActivity activity = MoneyTestSupport.open(MyAccountActivity.class, null);
        // Returning only once the balance text is non-empty lets callers assert on all the amounts
        // at once.
        waitUntil("the balance", () -> !text(activity, R.id.tv_my_account_balance_value).isEmpty());
        return activity;
    }

    @Test
    public void myAccountShowsTheBalanceFromTheServer() {
        MyAccountActivity activity = openMyAccount(newUser(1002));

        // The asserted total equals 300 + 1,250 + 50 of the values below it; later tests change
        // one part and expect the total to move by the same amount.
        assertEquals("₹1,600", text(activity, R.id.tv_my_account_balance_value));
        assertEquals("₹300", text(activity, R.id.tv_my_account_unutilized_value));
        assertEquals("₹1,250", text(activity, R.id.tv_my_account_winnings_value));
        assertEquals("₹50", text(activity, R.id.tv_my_account_bonus_value));
        assertEquals("₹25.5", text(activity, R.id.tv_my_account_bonus_expire_value));
        assertTrue(shown(activity, R.id.button_my_account_withdraw));
        assertTrue(!shown(activity, R.id.verRel));
    }

    @Test
    public void anUnverifiedUserIsAskedToVerifyInsteadOfWithdrawing() {
        // This user gets the opposite of the balance test's screen: the verify row is shown and
        // the withdraw button is not.
        MyAccountActivity activity = openMyAccount(newUser(1001));

        assertTrue(shown(activity, R.id.verRel));
        assertTrue(!shown(activity, R.id.button_my_account_withdraw));
        click(activity, R.id.button_my_account_verify);
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("My Account", verify.getStringExtra("callFrom"));
    }

    @Test
    public void addCashChecksTheAmountAndOpensThePaymentScreen() {
        MyAccountActivity activity = openMyAccount(newUser(1002));
        click(activity, R.id.button_my_account_add_balance);
        EditText amount = (EditText) activity.findViewById(R.id.input_refill_amount);
        assertEquals("", amount.getText().toString());
        assertEquals("+ ₹20", text(activity, R.id.action_refill_add_500));

        // Three refused amounts in turn: empty, 11.99 and 25000.01. The single assertNull holds
        // only if none of the three clicks started an activity, because getNextStartedActivity
        // would otherwise return the first intent still queued.
        click(activity, R.id.action_refill_add_cash);
        amount.setText("11.99");
        click(activity, R.id.action_refill_add_cash);
        amount.setText("25000.01");
        click(activity, R.id.action_refill_add_cash);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A lone "." ends as "20.0" after one quick add, as if it were zero; 480 + 20 then gives
        // "500.0", written as a double.
        amount.setText(".");
        click(activity, R.id.action_refill_add_500);
        assertEquals("20.0", amount.getText().toString());
        amount.setText("480");
        click(activity, R.id.action_refill_add_500);
        assertEquals("500.0", amount.getText().toString());
        click(activity, R.id.action_refill_add_cash);
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(500.0, payment.getDoubleExtra("joiningAmt", 0), 0);
    }

    /** Add cash, pick the preferred option and answer the gateway page the way the browser would. */
    static void payThroughPreferredOption(MyAccountActivity account, String amount, boolean paidByGateway) {
        click(account, R.id.button_my_account_add_balance);
        ((EditText) account.findViewById(R.id.input_refill_amount)).setText(amount);
        click(account, R.id.action_refill_add_cash);
        // The intent that add cash started is passed to MoneyTestSupport.open, so the payment
        // screen runs with the extras the app put in.
        Intent intent = shadowOf(account).getNextStartedActivity();
        PaymentActivity payment = MoneyTestSupport.open(PaymentActivity.class, intent);
        waitUntil("the payment options", () -> shown(payment, R.id.prefPayment));
        assertEquals("HDFC Bank", text(payment, R.id.prefType));

        click(payment, R.id.prefPayment);
        // The web view is looked up on every poll because it may not be in the layout yet; the
        // wait ends once a page url has been loaded into it.
        waitUntil("the payment page", () -> payment.findViewById(R.id.webView) != null
                && shadowOf((WebView) payment.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        WebView web = (WebView) payment.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server().url() + "/paygateway/"));
        if (paidByGateway) {
            // Setting the newest payments row to paid, under the lock the server thread also uses,
            // makes the gateway page report paid when it is fetched next; without it the page
            // reports unpaid.
            synchronized (server().state) {
                JsonElement last = server().state.list("payments").get(server().state.list("payments").size() - 1);
                last.getAsJsonObject().addProperty("status", "paid");
            }
        }
        JsonObject gateway = browse(page, null);
        assertEquals(paidByGateway ? "paid" : "unpaid", gateway.get("status").getAsString());
        // Handing the page's redirect url to the web view client does what a browser would do
        // after the gateway, and the client's handling of it finishes the payment screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, gateway.get("redirect").getAsString());
        assertTrue(payment.isFinishing());
    }

    @Test
    public void anUnpaidPaymentLeavesTheBalanceAndAPaidOneRaisesIt() {
        JsonObject user = newUser(1002);
        MyAccountActivity account = openMyAccount(user);

        // The unpaid payment leaves deposit at 300 and the total at 1,600; the paid one adds 500
        // to both: 300 + 500 = 800 and 1,600 + 500 = 2,100.
        payThroughPreferredOption(account, "500", false);
        waitUntil("the answer", () -> true);
        assertEquals(300.0, user.get("depositBalance").getAsDouble(), 0);
        assertEquals("₹1,600", text(account, R.id.tv_my_account_balance_value));

        payThroughPreferredOption(account, "500", true);
        waitUntil("the new balance", () -> "₹2,100".equals(text(account, R.id.tv_my_account_balance_value)));
        assertEquals(800.0, user.get("depositBalance").getAsDouble(), 0);
    }

    @Test
    public void recentTransactionsAreGroupedByDayAndAnInvoiceCanBeMailed() {
        JsonObject user = newUser(1002);
        int id = user.get("userId").getAsInt();
        // Rows are given out of time order, and row 0 is the only one with IsInvoice 1, so its
        // TransactionId "T" + userId + "0" is the one the invoice mail must carry.
        String[][] rows = {
                {"2017-05-01T11:00:00.000Z", "Credit", "500", "Cash added", "deposit", "1"},
                {"2017-05-03T12:00:00.000Z", "Credit", "1250", "League winnings", "winnings", "0"},
                {"2017-05-01T12:30:00.000Z", "Debit", "200", "Joined a league", "league", "0"}};
        synchronized (server().state) {
            for (int i = 0; i < rows.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", id);
                row.addProperty("TransactionId", "T" + id + i);
                row.addProperty("TxnTime", rows[i][0]);
                row.addProperty("ActionTransType", rows[i][1]);
                row.addProperty("Amount", Double.parseDouble(rows[i][2]));
                row.addProperty("ActionDesc", rows[i][3]);
                row.addProperty("ActionType", rows[i][4]);
                row.addProperty("IsInvoice", Integer.parseInt(rows[i][5]));
                server().state.list("transactions").add(row);
            }
        }
        MyAccountActivity activity = openMyAccount(user);
        click(activity, R.id.rl_my_account_recent_transactions_container);
        waitUntil("the transactions", () -> shown(activity, R.id.rv_recent_transactions)
                && texts(activity.findViewById(R.id.rv_recent_transactions)).contains("+ ₹500"));

        List<String> shownTexts = texts(activity.findViewById(R.id.rv_recent_transactions));
        // May 3 must come before May 1, and the 1,250 winnings row must sit between the two date
        // headers.
        int may3 = shownTexts.indexOf("03 May ,2017");
        int may1 = shownTexts.indexOf("01 May ,2017");
        assertTrue(shownTexts.toString(), may3 >= 0 && may1 > may3);
        assertTrue(shownTexts.indexOf("+ ₹1,250") > may3 && shownTexts.indexOf("+ ₹1,250") < may1);
        // newest first, whatever order the rows were added in: one group a day
        assertEquals(may1, shownTexts.lastIndexOf("01 May ,2017"));
        // Within the May 1 group the 12:30 debit of 200 comes before the 11:00 credit of 500.
        assertTrue(shownTexts.indexOf("- ₹200") > may1 && shownTexts.indexOf("+ ₹500") > shownTexts.indexOf("- ₹200"));

        // The whole list is searched, not one row, and the first visible invoice button is taken.
        View invoice = findVisible(activity.findViewById(R.id.rv_recent_transactions), R.id.button_reccent_transactions_email_invoice);
        assertNotNull(invoice);
        invoice.performClick();
        waitUntil("the invoice mail", () -> {
            synchronized (server().state) {
                return server().state.find("invoiceMails", "TransactionId", "T" + id + "0") != null;
            }
        });
    }

    /**
     * Depth first, parent before children, returning the first view with the id whose own
     * visibility is VISIBLE; a hidden parent does not stop the search into its children, and null
     * means none matched.
     */
    static View findVisible(View view, int id) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findVisible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void withdrawingTakesTheAmountFromTheWinningsAndShowsTheTransactions() {
        JsonObject user = newUser(1002);
        MyAccountActivity activity = openMyAccount(user);
        click(activity, R.id.button_my_account_withdraw);
        EditText amount = (EditText) activity.findViewById(R.id.et_cash_withdrawl_enter_amount);

        // 1300 is more than the 1,250 winnings and 150 is below the 200 minimum, so both clicks
        // are refused and winnings stay unchanged.
        amount.setText("1300");
        click(activity, R.id.button_withdrawl_withdraw);
        amount.setText("150");
        click(activity, R.id.button_withdrawl_withdraw);
        assertEquals(1250.0, user.get("winningsBalance").getAsDouble(), 0);

        amount.setText("500");
        click(activity, R.id.button_withdrawl_withdraw);
        // 500 is accepted: 1,250 − 500 = 750 left in winnings, and the transactions list then
        // shows the debit.
        waitUntil("the withdrawal", () -> user.get("winningsBalance").getAsDouble() == 750.0);
        waitUntil("the transactions and the new balance", () -> shown(activity, R.id.rv_recent_transactions)
                && texts(activity.findViewById(R.id.rv_recent_transactions)).contains("- ₹500"));
        // Back leaves the transactions for the account view, whose total drops by the same 500:
        // 1,600 − 500 = 1,100.
        activity.onBackPressed();
        waitUntil("the new balance", () -> shown(activity, R.id.tv_my_account_balance_value)
                && "₹1,100".equals(text(activity, R.id.tv_my_account_balance_value)));
    }

    @Test
    public void aWithdrawalIsBetween200And200000AndWithinTheWinnings() {
        // Winnings are set to 300000 so that it is the 200000 bound, not the winnings, that
        // refuses 200001.
        JsonObject user = newUser(1002, "winningsBalance", "300000");
        MyAccountActivity activity = openMyAccount(user);
        click(activity, R.id.button_my_account_withdraw);
        EditText amount = (EditText) activity.findViewById(R.id.et_cash_withdrawl_enter_amount);
        // Empty, below 200, above 200000, and a number larger than an int can hold are each
        // refused without touching winnings.
        for (String refused : new String[]{"", "199", "200001", "9999999999"}) {
            amount.setText(refused);
            click(activity, R.id.button_withdrawl_withdraw);
        }
        assertEquals(300000.0, user.get("winningsBalance").getAsDouble(), 0);

        amount.setText("200000");
        click(activity, R.id.button_withdrawl_withdraw);
        // The upper bound itself is accepted: 300000 − 200000 = 100000.
        waitUntil("the withdrawal", () -> user.get("winningsBalance").getAsDouble() == 100000.0);
    }
}
