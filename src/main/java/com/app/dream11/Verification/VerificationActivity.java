/*
 * Shows a three-tab pager (Mobile & Email, Pan, Bank) for account verification, built only after
 * VerificationService returns the user's details. onCreate reads the launch extras and starts the
 * fetch. The fetch callback sets the static verified flags from the response and builds a new
 * adapter, and the same fetch runs again on a TabInfo count of 4 or a "ver_refresh" string event.
 * The activity is an EventBus subscriber from onStart until onDestroy, and it reposts Google
 * sign-in results on the bus. The PAN and bank photo paths live in static fields that are carried
 * across recreation through the saved-state bundle.
 */
package com.app.dream11.Verification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Dream11.LoginHelper;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.FetchVerificationResponse;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.R;
import com.app.dream11.UI.CustomTabLayout;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class VerificationActivity extends BaseActivity {

    /**
     * Static, so every instance and any class in this package shares one value; written in
     * onSaveInstanceState and blanked in onDestroy.
     */
    static String panPhotoPath;
    static String bankPhotoPath;
    /**
     * Set from the last fetched response or from TabInfo events; static, so the flags outlive this
     * activity instance.
     */
    static boolean mobileVerified = false;
    static boolean panVerified = false;
    static boolean bankVerified = false;
    static boolean emailVerified = false;

    /**
     * Matched in onActivityResult to send Google sign-in results to EventBus instead of the login
     * callback manager.
     */
    public static int GOOGLE_SIGN_IN_REQUEST_CODE = 10012;


    CustomTextView reasonText;
    ArrayList<String> tabTitles = new ArrayList();
    /**
     * One-based tab number from the "tabToOpen" extra; "2" selects pager index 1, the Pan tab.
     */
    String tabToOpen;

    CustomTabLayout tabLayout;
    ViewPager viewPager;
    VerificationPagerAdapter pagerAdapter;

    RelativeLayout rootView;
    ProgressBar progressBar;

    VerificationService verificationRepository;
    /**
     * Source tag from the "callFrom" extra; when it is non-empty it is reported with the
     * "Not-verified Link Clicked" analytics event.
     */
    String callFrom;

    View contentView;

    FetchVerificationResponse verificationResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = getLayoutInflater().inflate(R.layout.verification__landing, null);
        setChildsContent(contentView);

        // Only non-null saved paths overwrite the statics, so a path already set in this process
        // stays when the bundle lacks one.
        if(savedInstanceState != null){
            if(savedInstanceState.getString("panPhotoPath") != null) {
                panPhotoPath = savedInstanceState.getString("panPhotoPath");
            }
            if(savedInstanceState.getString("bankPhotoPath") != null) {
                bankPhotoPath = savedInstanceState.getString("bankPhotoPath");
            }

        }
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            tabToOpen = launchIntent.getStringExtra("tabToOpen");
            callFrom = launchIntent.getStringExtra("callFrom");
        }

        setupToolbar();

        // This order fixes the tab positions that tabToOpen and the TabInfo counts rely on.
        tabTitles.add("Mobile & Email");
        tabTitles.add("Pan");
        tabTitles.add("Bank");

        if(!(callFrom == null || callFrom.equalsIgnoreCase("")) ) {
            com.app.dream11.Dream11.Analytics.trackEvent(VerificationActivity.this, new NewEvents("Not-verified Link Clicked")
                    .addProperty("notVerifySource", callFrom));
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Shown before the fetch; the fetch's onFinish hides it.
        progressBar.setVisibility(View.VISIBLE);

        setToolbarTitle("VERIFY YOUR ACCOUNT");

        // fetchVerificationDetails uses this repository, so it must be assigned before that call.
        verificationRepository = (new VerificationService());
        fetchVerificationDetails();

        rootView = (RelativeLayout) contentView.findViewById(R.id.rootView);
        reasonText = (CustomTextView) findViewById(R.id.reason);
    }
    /**
     * Each successful fetch repeats the view lookups and builds a new adapter from the fresh
     * response, so a refresh replaces the pages.
     */
    private void fetchVerificationDetails(){
        verificationRepository.fetchVerificationDetails2(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {

                verificationResponse = (FetchVerificationResponse)data;
                // Stores the status text under "VerifiedStatus" in preferences for readers outside
                // this screen.
                DreamApplication.getPreferences().putString("VerifiedStatus", verificationResponse.getVerifiedStatusText());

                viewPager = (ViewPager) contentView.findViewById(R.id.contents_viewpager);
                tabLayout = (CustomTabLayout) contentView.findViewById(R.id.title_strip);
                tabLayout.setTabGravity(CustomTabLayout.GRAVITY_FILL);

                // Only the string "1" counts as verified; "0", empty or any other value clears the
                // flag.
                if("1".equalsIgnoreCase(verificationResponse.getIsMobileVerified())) {
                    mobileVerified = true;
                }else{
                    mobileVerified = false;
                }

                if("1".equalsIgnoreCase(verificationResponse.getIsCommEmailVerified())){         //Email Verification
                    emailVerified = true;
                }else{
                    emailVerified = false;
                }

                // Any non-empty isVerified value marks PAN verified unless isRejected is "1"; e.g.
                // isVerified "0" with isRejected "0" still gives true.
                if(verificationResponse.getPanVerificationInfo().getIsVerified().length() != 0) {
                    panVerified = true;
                    if ("1".equalsIgnoreCase(verificationResponse.getPanVerificationInfo().getIsRejected())) {
                        panVerified = false;
                    }
                }else{
                    panVerified = false;
                }

                // bankVerified is set true here when a bank name is present. An empty bank name
                // clears it.
                if(verificationResponse.getBankName() != null && verificationResponse.getBankName().length() > 0){
                    bankVerified = true;
                }else{
                    bankVerified = false;
                }

                // The adapter receives the activity and the response so its pages build from the
                // same fetched data.
                pagerAdapter = new VerificationPagerAdapter(tabTitles, getSupportFragmentManager(), VerificationActivity.this, verificationResponse);
                /**
                 * Initialise ViewPager to show contents and set its offscreen page limit.
                 */
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    int selectedPage;
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        selectedPage = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                viewPager.setAdapter(pagerAdapter);
                // Converts the one-based tab number to a zero-based index: "3" selects index 2,
                // the Bank tab. A null or empty extra leaves the first tab, and a value that is
                // present must parse as an integer.
                if (tabToOpen != null && !"".equalsIgnoreCase(tabToOpen)) {
                    tabLayout.setScrollPosition(Integer.parseInt(tabToOpen) - 1, 0.0f, true);
                    viewPager.setCurrentItem(Integer.parseInt(tabToOpen) - 1, false);
                }
                // A limit of 3 keeps every page of the three-tab pager alive, so switching tabs
                // does not recreate their fragments.
                viewPager.setOffscreenPageLimit(3);
                // Called after setAdapter so the tab strip takes its titles from the adapter.
                tabLayout.setupWithViewPager(viewPager);
            }

            @Override
            public void onError(ErrorModel error) {
                // Shows the server's message text; no pages are built, so the pager stays empty
                // until a later fetch succeeds.
                CommonUtils.showErrorSnackbar(VerificationActivity.this, rootView, "", error.getError().getMsgText());

            }

            @Override
            public void onStart() {
                // The service calls onStart before enqueuing, and onFinish before onSuccess or
                // onError, so the bar is hidden before the pages or the snackbar appear.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * The isRegistered guard lets onStart run again after onStop without a second registration;
     * onStop does not unregister, so events still arrive while the activity is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onSaveInstanceState has already written these paths by now, so a recreated activity gets
        // them back from the bundle in onCreate.
        panPhotoPath = "";
        bankPhotoPath = "";
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("panPhotoPath", panPhotoPath);
        outState.putString("bankPhotoPath", bankPhotoPath);
    }

    /**
     * Counts 1, 2 and 3 mark mobile, email and PAN verified and post a ResendEmailEvent; 4
     * refetches everything; 5 shows the steps toast; any other count does nothing.
     */
    public void onEvent(TabInfo tabInfo){
        if(tabInfo.count == 1) {
            mobileVerified = true;
            ResendEmailEvent resendEmailEvent = new ResendEmailEvent();
            EventBus.getDefault().post(resendEmailEvent);
        }else if(tabInfo.count == 2){
            emailVerified = true;
            ResendEmailEvent resendEmailEvent = new ResendEmailEvent();
            EventBus.getDefault().post(resendEmailEvent);

        }else if(tabInfo.count == 3){
            panVerified = true;
            // Only the PAN case refreshes the adapter so the pages can react to the new flag.
            pagerAdapter.notifyDataSetChanged();

            ResendEmailEvent resendEmailEvent = new ResendEmailEvent();
            EventBus.getDefault().post(resendEmailEvent);

        }else if(tabInfo.count == 4){
            fetchVerificationDetails();
        }else if(tabInfo.count == 5){
            Toast.makeText(this, "Please complete the following steps: 1) Mobile Verification " +
                    "2) Email Verification 3) PAN Card Verification", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every String posted on the bus reaches here; only "ver_refresh", in any letter case,
     * triggers a refetch.
     */
    public void onEvent(String code){
        if(code.equalsIgnoreCase("ver_refresh")){
            fetchVerificationDetails();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;

        }
        // Returns true for every item, so each menu selection is consumed here.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results reach neither branch.
        if (resultCode == RESULT_CANCELED)
            return;

        // Google sign-in results are posted on EventBus for a subscriber to handle; every other
        // request code goes to LoginHelper's callback manager.
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            EventBus.getDefault().post(result);

        } else {
            if (resultCode != RESULT_CANCELED) {
                LoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
