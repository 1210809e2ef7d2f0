/*
 * Backs a view pager with one page per payment gateway. Each page is a new PaymentListFragments
 * that gets its position, its gateway object and the amount string as arguments. The page count
 * and the page titles read the same gateways list, so a change to that list should be followed by
 * notifyDataSetChanged.
 */
package com.app.dream11.Payment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.dream11.Model.PaymentResponse;

import java.util.List;

public final class PaymentGatewayPagerAdapter extends FragmentStatePagerAdapter {

    List<PaymentResponse.Paygateways> gateways;
    String amount;

    public PaymentGatewayPagerAdapter(
            FragmentManager fm,
            List<PaymentResponse.Paygateways> gateways,
            String amt
    ) {
        super(fm);
        this.gateways = gateways;
        this.amount = amt;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment paymentListFragment = new PaymentListFragments();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        // This compiles only because Paygateways is Serializable, which putSerializable requires.
        args.putSerializable("data", gateways.get(position));
        args.putString("amt", amount);
        paymentListFragment.setArguments(args);
        return paymentListFragment;
    }

    @Override
    public int getCount() {
        return gateways.size();
    }

    @Override
    public int getItemPosition(Object object) {
        //This is required for viewpager to know that the data set has been changed and to reload the fragment.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.gateways.get(position).getTitle();
    }

    @Override
    public Parcelable saveState() {
        // The adapter saves no state of its own, so after a restore the pages are built again
        // through getItem.
        return null;
    }

}
