/*
 * Activity that shows MyProfileFragment under its toolbar. The home arrow and the back button both
 * close the activity directly.
 */
package com.app.dream11.Login;

import android.os.Bundle;
import android.view.MenuItem;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.R;

/**
 * Host of MyProfileFragment, opened from the navigation drawer's "My Profile" item.
 */
public class MyProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildsContent(getLayoutInflater().inflate(R.layout.activity_my_profile, null));
        setupToolbar();
        // The fragment is added through the navigator under the tag "MyProfile".
        getNavigator().showFragment(new MyProfileFragment(), "MyProfile");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // finish is called without the default back handling, so back always leaves the whole
        // screen.
        finish();
    }
}
