/*
 * Checks the payment rules through Robolectric screens against a test server that is started once
 * for the class. The first test checks the add-cash amount bounds on the refill screen. The second
 * checks how a server payment option maps to a gateway model. The third checks the net banking
 * list and its search page. The screen tests log in a fresh user, open an activity, poll with
 * waitUntil until a view exists, then act and assert. After every test the opened screens are
 * closed, so each screen test opens its own.
 */
package com.app.dream11.Payment;

import static com.app.dream11.MoneyTestSupport.login;
import static com.app.dream11.MoneyTestSupport.newUser;
import static com.app.dream11.MoneyTestSupport.server;
import static com.app.dream11.MoneyTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.OpenRefileActivity;
import com.app.dream11.Model.DoPaymentModel;
import com.app.dream11.Model.PaymentResponse;
import com.app.dream11.MoneyTestSupport;
import com.app.dream11.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    @BeforeClass
    public static void startServer() {
        server();
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void closeScreens() {
        MoneyTestSupport.closeAll();
    }

    /**
     * The waitUntil condition is already true, so it never blocks on its own; any effect it has
     * comes from the waiting step waitUntil performs before it checks.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitUntil("the click", () -> true);
    }

    /**
     * An amount counts as accepted only when the click starts an activity whose "joiningAmt" extra
     * equals the typed text parsed as a double. For example, "12" must arrive as 12.0. A refusal
     * starts nothing, and a missing extra reads as 0.
     */
    static boolean accepts(OpenRefileActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.input_refill_amount)).setText(amount);
        click(activity, R.id.action_refill_add_cash);
        // getNextStartedActivity removes the intent it returns, so each call sees only what its
        // own click started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started != null && started.getDoubleExtra("joiningAmt", 0) == Double.parseDouble(amount);
    }

    @Test
    public void addCashLimitsDependOnWhereTheScreenWasOpened() {
        login(newUser(1002));
        // Opened with a "balance" extra. On this path both ends are inclusive: 12 and 25000 pass,
        // while 11.99 and 25000.01 are refused.
        OpenRefileActivity cashback = MoneyTestSupport.open(OpenRefileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenRefileActivity.class).putExtra("balance", 40.0));
        waitUntil("the add cash page", () -> cashback.findViewById(R.id.input_refill_amount) != null);
        assertTrue(!accepts(cashback, "11.99"));
        assertTrue(!accepts(cashback, "25000.01"));
        assertTrue(accepts(cashback, "12"));
        assertTrue(accepts(cashback, "25000"));

        // Opened with no intent, then a RefillFragment is shown with the LEAGUE type. Its last
        // argument, 20.004, shows up prefilled in the field as "20.0".
        OpenRefileActivity league = MoneyTestSupport.open(OpenRefileActivity.class, null);
        league.getNavigator().showFragment(RefillFragment.newInstance(40, 60, "", "",
                AppConstants.LeagueType2.LEAGUE.name(), 20.004), "league_refill");
        waitUntil("the league's add cash page", () -> "20.0".equals(
                ((EditText) league.findViewById(R.id.input_refill_amount)).getText().toString()));
        assertEquals("+ ₹25", ((TextView) league.findViewById(R.id.action_refill_add_100)).getText().toString());
        // In the league path the lower bound is 1, so 0.99 is refused and 1 passes.
        assertTrue(!accepts(league, "0.99"));
        assertTrue(accepts(league, "1"));
    }

    @Test
    public void anOptionBecomesTheGatewayLinkOfItsGatewayIdAndValue() {
        // Gson fills only the preferredOption object here. Both gateway fields hold PAYU, so the
        // test does not tell which one the mapper reads.
        PaymentResponse response = new Gson().fromJson("{\"preferredOption\":{\"id\":21,\"PayType\":\"NETBANKING\","
                + "\"PayOption\":\"HDFC Bank\",\"GatewayValue\":\"HDFB\",\"IOSPayGateway\":\"PAYU\",\"PayGateway\":\"PAYU\"}}",
                PaymentResponse.class);
        DoPaymentModel model = OptionMapper.toPaymentModel(response.getPreferredOption());
        assertEquals("NETBANKING", model.getType());
        // The link joins the gateway name, the option id and GatewayValue with "|": PAYU, 21 and
        // HDFB give "PAYU|21|HDFB".
        assertEquals("PAYU|21|HDFB", model.getLink());
        assertEquals("HDFC Bank", model.getPayOption());
    }

    /**
     * Scans the child fragments of the fragment tagged with the Payment page name. It returns the
     * first PaymentListFragments that has a view and whose paygateway title is "NetBanking". Until
     * then it returns null, so callers poll it inside waitUntil.
     */
    static PaymentListFragments netBankingPage(PaymentActivity payment) {
        for (android.support.v4.app.Fragment page : payment.getSupportFragmentManager()
                .findFragmentByTag(PaymentActivity.PaymentPage.Payment.name()).getChildFragmentManager().getFragments()) {
            if (page instanceof PaymentListFragments && page.getView() != null
                    && "NetBanking".equals(((PaymentListFragments) page).paygateway.getTitle())) {
                return (PaymentListFragments) page;
            }
        }
        return null;
    }

    @Test
    public void netBankingListsFourBanksAndTheSearchPageFindsByFirstLetters() {
        login(newUser(1002));
        PaymentActivity payment = MoneyTestSupport.open(PaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("joiningAmt", 100.0));
        // The preferred-payment view must be shown before the bank pages are looked for.
        waitUntil("the payment options", () -> payment.findViewById(R.id.prefPayment) != null
                && payment.findViewById(R.id.prefPayment).isShown());
        // Both the page and its adapter are awaited, because the page can exist before its list
        // has data.
        waitUntil("the bank list", () -> netBankingPage(payment) != null && netBankingPage(payment).listView.getAdapter() != null);
        PaymentListFragments netBanking = netBankingPage(payment);
        assertEquals(View.VISIBLE, netBanking.viewAll.getVisibility());
        // The list shows four banks while the view-all link stays visible.
        assertEquals(4, netBanking.listView.getAdapter().getItemCount());

        netBanking.viewAll.performClick();
        waitUntil("the search page", () -> payment.findViewById(R.id.search) != null);
        RecyclerView results = (RecyclerView) payment.findViewById(R.id.list);
        // The search page starts with five entries, one more than the list shows.
        assertEquals(5, results.getAdapter().getItemCount());
        ((EditText) payment.findViewById(R.id.search)).setText("i");
        // Typing "i" narrows the search to two entries, and the count is polled because filtering
        // may not be immediate.
        waitUntil("the search", () -> results.getAdapter().getItemCount() == 2);
        ((EditText) payment.findViewById(R.id.search)).setText("xyz");
        // Text that matches nothing shows the no_match view.
        waitUntil("no match", () -> payment.findViewById(R.id.no_match).getVisibility() == View.VISIBLE);
    }
}
