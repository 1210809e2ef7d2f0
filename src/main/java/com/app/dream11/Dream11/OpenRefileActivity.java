/*
 * Opens the refill page inside the base layout. The "balance" double extra, 0 when absent, becomes
 * the fragment's first argument, with CASHBACK_FEED as the source name. Both the toolbar's home
 * arrow and the back key go through goBack.
 */
package com.app.dream11.Dream11;

import android.os.Bundle;
import android.view.MenuItem;

import com.app.dream11.Payment.RefillFragment;
import com.app.dream11.R;

/**
 * Add-cash screen opened from the cashback feed card: the refill page for the "balance" extra.
 */
public class OpenRefileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setupToolbar, because the toolbar becomes the action bar only on
        // the first setChildsContent call.
        setChildsContent(getLayoutInflater().inflate(R.layout.activity_open_refile, null));
        setupToolbar();
        setToolbarTitle("ADD CASH");
        double balance = getIntent().getDoubleExtra("balance", 0);
        getNavigator().showFragment(RefillFragment.newInstance(balance, 0.0, "", "",
                AppConstants.LeagueType2.CASHBACK_FEED.name(), 0.0), "refill_screen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        goBack(this);
    }
}
