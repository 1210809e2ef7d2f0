/*
 * Hosts the refer-a-friend flow. onCreate logs where the user came from, sets the toolbar and
 * shows ReferFriendFragment through a lazily created FragmentNavigator. The FAQ menu item opens
 * the invite-friends FAQs, and back either pops a fragment or closes the activity.
 */
package com.app.dream11.Referral.Advocate;

import android.os.Bundle;
import android.view.MenuItem;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.R;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.ui.FragmentNavigator;
import com.freshdesk.hotline.FaqOptions;
import com.freshdesk.hotline.Hotline;

import java.util.ArrayList;
import java.util.List;

public class ReferralAdvocateActivity extends BaseActivity {

    private FragmentNavigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildsContent(getLayoutInflater().inflate(R.layout.referral_advocate_layout, null));
        Bundle extras = this.getIntent().getExtras();
        // Stays empty when the intent has no extras; if extras exist without callFrom,
        // Bundle.getString returns null and that is what gets logged.
        String callFrom = "";
        if(extras!=null)
         callFrom = extras.getString("callFrom");
        Analytics.trackEvent(this,new NewEvents("Refer-a-friend Clicked")
                .addProperty("rafSource",callFrom));


        setupToolbar();
        setToolbarTitle(getString(R.string.invite_friend));
        getNavigator().showFragment(new ReferFriendFragment(), "ReferFriend");
    }

    @Override
    public final FragmentNavigator getNavigator() {
        // Created on first use, so every caller shares one navigator bound to fragmentContainer.
        if (navigator == null) {
            navigator = new FragmentNavigator(getSupportFragmentManager(),
                    R.id.fragmentContainer);
        }
        return navigator;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ref_faq:
                Analytics.trackEvent(ReferralAdvocateActivity.this,new NewEvents("Referral FAQ viewed")
                                .addProperty("refFAQsource","Invitation Dashboard"));

                FaqOptions faqOptions = new FaqOptions();
                List<String> faqTags = new ArrayList<>();
                faqTags.add("invite_friends_faqs");

                faqOptions.filterByTags(faqTags, "FAQ");
                Hotline.showFAQs(ReferralAdvocateActivity.this,CommonUtils.configureFaq(faqOptions));

                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, including ones this switch does not handle.
        return true;
    }

    @Override
    public void onBackPressed() {

        // With two or more back stack entries the normal back handling pops one; with one or none
        // the activity is closed through finishFromChild instead.
        if(getNavigator().fragmentManager.getBackStackEntryCount() > 1)
        super.onBackPressed();

        else
        finishFromChild(ReferralAdvocateActivity.this);

    }
}
