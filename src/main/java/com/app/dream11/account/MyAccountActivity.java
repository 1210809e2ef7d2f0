/*
 * Hosts the account screens: onCreate shows MyAccountFragment first in the container, and
 * fragments then move between screens through the shared navigator. Toolbar home and the back key
 * close the activity once one back-stack entry or fewer remains; otherwise normal back handling
 * runs.
 */
package com.app.dream11.account;

import android.os.Bundle;
import android.view.MenuItem;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.R;
import com.app.dream11.core.ui.FragmentNavigator;

/**
 * Hosts the account screens in R.id.fl_my_account. Fragments reach the navigator through
 * getNavigator, casting the activity to this type.
 */
public class MyAccountActivity extends BaseActivity {
    FragmentNavigator fragmentNavigator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildsContent(getLayoutInflater().inflate(R.layout.activity_my_account,null));
        setupToolbar();

        setToolbarTitle("MY ACCOUNT");

        // Must exist before showFragment and before any fragment calls getNavigator, which returns
        // null until this assignment.
        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.fl_my_account);

        fragmentNavigator.showFragment(MyAccountFragment.newInstance(),"my_account");
    }

    @Override
    public final FragmentNavigator getNavigator() {
        return fragmentNavigator;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();

                break;
            default:

                break;
        }


        // Returns true for every item, so no item is passed on; home goes through onBackPressed to
        // share its back-stack rule.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Close the screen instead of popping the last remaining fragment
        if (fragmentNavigator.fragmentManager.getBackStackEntryCount() <= 1) {

            finishFromChild(this);

        } else
            super.onBackPressed();
    }
}
