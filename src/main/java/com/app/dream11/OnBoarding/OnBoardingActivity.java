/*
 * Hosts the onboarding flow. It builds a three-label step bar, opens page 1 through
 * OnBoardingNavigator, and listens on EventBus. PageNavigation events switch pages, and String
 * events slide the step bar in or out. The stepViewVisible flag is set true when "onPanelOpened"
 * hides the bar and false when showStepView shows it. While it is true, back and home post
 * "hideStepView" and show the bar instead of navigating. Otherwise back rewinds the step bar and
 * pops the fragment back stack, or goes home on the last page. Before leaving with selected
 * players, it first asks for confirmation.
 */
package com.app.dream11.OnBoarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;

import com.app.dream11.Dream11.AppComponent;
import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Dream11.SessionManager;
import com.app.dream11.Login.LoginManager;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.R;
import com.app.dream11.TeamSelection.CreateTeamFragment;
import com.app.dream11.UI.StepView.HorizontalStepView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.storage.Keys;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingActivity extends BaseActivity {


    HorizontalStepView stepView;
    View contentView;
    private AppComponent helper;
    List<String> stepTitles = new ArrayList<>();
    boolean stepViewVisible = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        helper = new AppComponent();

        stepTitles.add("Select Match");
        stepTitles.add("Create Team");
        stepTitles.add("Join Leagues");


        // The layout is inflated without a parent and handed to setChildsContent. That must happen
        // before showStepView, which finds R.id.stepRel through the activity.
        contentView = getLayoutInflater().inflate(R.layout.onboarding_landing, null);
        setChildsContent(contentView);

        setupToolbar();

        // Marks the session as onboarding with the default site id. onDestroy sets the flag back
        // to false.
        DreamApplication.getPreferences().putString(Keys.siteIdKey, AppConstants.DEFAULT_SITE_ID);
        SessionManager.setRafOnboarding(true);

        setToolbarTitle("On Boarding");

        showStepView();

        stepView = (HorizontalStepView) contentView.findViewById(R.id.step);

        // Configures the bar: completed position 0, the three labels, text size 12, then line and
        // text colours and the three step icons.
        HorizontalStepView labeledStepView = stepView
                .setCompletedPosition(0)
                .setLabels(stepTitles);
        labeledStepView.textSize = 12;
        HorizontalStepView coloredStepView = labeledStepView
                .setCompletedLineColor2(ContextCompat.getColor(this, R.color.seafoam_blue))
                .setUncompletedLineColor(ContextCompat.getColor(this, R.color.warm_grey));
        coloredStepView.completedTextColor = ContextCompat.getColor(this, R.color.dark_seafoam_green);
        coloredStepView.uncompletedTextColor = ContextCompat.getColor(this, R.color.warm_grey_two);
        coloredStepView
                .setCompleteIcon2(ContextCompat.getDrawable(this, R.drawable.step_completed))
                .setDefaultIcon2(ContextCompat.getDrawable(this, R.drawable.step_notcompleted))
                .setAttentionIcon2(ContextCompat.getDrawable(this, R.drawable.step_attention));


        // Opens page 1, which also moves the bar to step 0 through updateStepView.
        OnBoardingNavigator.showStep(getSupportFragmentManager(), 1, stepView);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and registration lasts until onDestroy,
        // so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the login-result callback stored for this flow.
        new LoginManager().setOnboardingFlow(null);

        SessionManager.setRafOnboarding(false);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fps_onboarding:
                CommonUtils.openPointSystem((Context) OnBoardingActivity.this);
                break;
            case android.R.id.home:
                if (stepViewVisible) {
                    EventBus.getDefault().post("hideStepView");
                    showStepView();
                } else {
                    onBackPressed();
                }
                break;

            default:

        }
        // Returns true for every item, including ones not handled above.
        return true;
    }


    @Override
    public void onBackPressed() {

        if (stepViewVisible) {
            EventBus.getDefault().post("hideStepView");
            showStepView();
        } else {

            // With one back-stack entry or none, navigateBack leaves through navigateToHome.
            if (getNavigator().fragmentManager.getBackStackEntryCount() <= 1) {


                navigateBack();

            } else if ("2".equals(getNavigator().getPreviousTag())  && CreateTeamFragment.selectedCount > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The wording depends on CreateTeamFragment.isUserTeamLoaded: an existing team
                // gets "Discard", a new one gets "Delete".
                builder.setPositiveButton(CreateTeamFragment.isUserTeamLoaded ? "Discard" : "Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Announces the abandoned team before going back.
                        EventBus.getDefault().post("Team Abandoned");
                        navigateBack();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // Create the AlertDialog
                builder.setMessage(CreateTeamFragment.isUserTeamLoaded ? "Are you sure you want to discard your changes?"
                        : "Are you sure you want to delete your team?");
                builder.setTitle(CreateTeamFragment.isUserTeamLoaded ? "Your changes will be lost":"Your team will be deleted");
                final AlertDialog alertDialog = builder.create();
                // Button colours are set in OnShowListener because getButton returns the buttons
                // only once the dialog is showing.
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface arg0) {
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(DreamApplication.getInstance()
                                .getResources().getColor(R.color.rouge));
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(DreamApplication.getInstance()
                                .getResources().getColor(R.color.rouge));
                    }
                });
                alertDialog.show();
            } else {

                navigateBack();

            }
        }


    }

    /**
     * Moves the step bar back to the previous page's step, then pops the back stack, or leaves
     * through navigateToHome when there is no earlier page. Any
     * failure, such as a non-numeric tag, is printed and ignored.
     */
    private void navigateBack() {
        try {
            // An empty tag skips the bar update. Tag "3" becomes page 3, which sets step position
            // 1.
            if (!getNavigator().getPreviousTag().equals(""))
                OnBoardingNavigator.updateStepView(Integer.parseInt(getNavigator().getPreviousTag()), stepView);

            if (getNavigator().fragmentManager.getBackStackEntryCount() > 1) {
                getNavigator().fragmentManager.popBackStack();
            } else {
                CommonUtils.navigateToHome(OnBoardingActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The EventBus delivers PageNavigation posts here by the onEvent method name. The bar is shown
     * first, then the requested page opens.
     */
    public void onEvent(PageNavigation navigation) {

        showStepView();
        OnBoardingNavigator.showStep(getSupportFragmentManager(), navigation.getPageNo(), stepView);

    }

    /**
     * Other strings are ignored here, including the "hideStepView" this activity posts itself.
     */
    public void onEvent(String arg) {

        if ("onPanelOpened".equalsIgnoreCase(arg)) {
            stepViewVisible = true;
            // Slides the bar up by its own height while fading it over 300 ms, then hides it with
            // GONE when the animation ends.
            findViewById(R.id.stepRel).animate().translationY(-findViewById(R.id.stepRel).getHeight()).alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    findViewById(R.id.stepRel).setVisibility(View.GONE);
                }
            });
        } else if ("onPanelClosed".equalsIgnoreCase(arg)) {
            showStepView();
        }

    }


    private void showStepView() {


        // Sets VISIBLE at once so the slide back to translation 0 and full alpha can be seen. The
        // end listener repeats it.
        stepViewVisible = false;
        findViewById(R.id.stepRel).animate().translationY(0).alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                findViewById(R.id.stepRel).setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.stepRel).setVisibility(View.VISIBLE);
    }


}
