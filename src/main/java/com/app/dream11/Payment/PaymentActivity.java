/*
 * Hosts the payment flow. It reads the joining amount from the launching intent and shows
 * PaymentLandingFragment first. It then swaps fragments in R.id.fragment_place whenever a
 * PaymentPageNavigation event arrives on the default EventBus. Fragments post these events with a
 * page number, so navigation runs through the bus rather than through direct calls. The activity
 * registers in onStart and unregisters in onDestroy, so events are handled only between those two
 * calls. The back stack depth decides whether leaving asks for confirmation.
 */
package com.app.dream11.Payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.View;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.LeagueListing.JoinLeagueController;
import com.app.dream11.Model.PaymentPageNavigation;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.CreateTeamInfo;
import com.app.dream11.core.ui.FragmentNavigator;

import de.greenrobot.event.EventBus;

public class PaymentActivity extends BaseActivity {

    public FragmentNavigator fragmentNavigator;
    View decorView;

    /**
     * Static, so the last amount read here is held at class level and shared by every instance of
     * this activity.
     */
    static double amount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorView = getLayoutInflater().inflate(R.layout.activity_payment,null);
        setChildsContent(decorView);
        setupToolbar();
        // The launching intent must carry extras, and a missing amount key reads as 0.0 from
        // Bundle.getDouble.
        amount=getIntent().getExtras().getDouble(JoinLeagueController.joiningAmountKey);
        setToolbarTitle(getString(R.string.payment_title));
        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.fragment_place);
        PaymentLandingFragment fragment= new PaymentLandingFragment();
        Bundle b=new Bundle();
        // The landing fragment reads its amount from these arguments in its own onCreate, so the
        // bundle must be attached before showFragment.
        b.putDouble(JoinLeagueController.joiningAmountKey,amount=getIntent().getExtras().getDouble(JoinLeagueController.joiningAmountKey));
        fragment.setArguments(b);
        fragmentNavigator.showFragment(fragment , PaymentActivity.PaymentPage.Payment.name());
    }
    public enum PaymentPage {
        Payment
    }
    /**
     * Maps the event's page number to a fragment: 1 is the landing page, 2 is
     * PaymentSearchFragment, 3 is PaymentWebViewFragment, and any other number is CreateTeamInfo.
     * For example, the gateway callbacks post 3 once a payment URL comes back. The page number
     * also becomes the fragment's tag.
     */
    public void onEvent(PaymentPageNavigation event) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        final  int pageNo = event.getPageNo();
        // Each event builds a new navigator over the same container and stores it in the static
        // PaymentStateHolder.sharedCache field, replacing the previous one.
        PaymentStateHolder.sharedCache = new FragmentNavigator(fragmentManager, R.id.fragment_place);
        BaseFragment fragment;
        switch (pageNo) {
            case 1:
                fragment = new PaymentLandingFragment();
                break;
            case 2:
                fragment = new PaymentSearchFragment();
                break;
            case 3:
                fragment = new PaymentWebViewFragment();
                break;
            default:
                fragment = new CreateTeamInfo();
        }
        PaymentStateHolder.sharedCache.showFragment(fragment, String.valueOf(pageNo));

    }



    @Override
    public void onBackPressed() {
        // leaving the payment flow asks for confirmation first
        if(getNavigator().fragmentManager.getBackStackEntryCount()==2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goBack(PaymentActivity.this);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setMessage("Are you sure?");
            builder.setTitle("Your transaction will be cancelled");
            final AlertDialog dialog = builder.create();

            // The button colours are set in the show listener because getButton has no buttons to
            // return before the dialog is shown.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg0) {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(DreamApplication.getInstance().getResources().getColor(R.color.flat_blue));
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(DreamApplication.getInstance().getResources().getColor(R.color.rouge));
                }
            });
            dialog.show();
        }
        else
            super.goBack(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, but unregistering happens only in
        // onDestroy, so this check stops a second register call for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through the same back handling, confirmation dialog
        // included, and every item is reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

}
