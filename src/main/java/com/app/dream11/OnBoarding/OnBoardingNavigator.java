/*
 * Maps onboarding page numbers to fragments and to step-bar positions. showStep builds a new
 * FragmentNavigator on each call and keeps it in a static field. It shows the page's fragment
 * tagged with its page number as a string, then updates the step bar. OnBoardingActivity reads
 * these tags back through getPreviousTag to rewind the bar.
 */
package com.app.dream11.OnBoarding;

import android.support.v4.app.FragmentManager;

import com.app.dream11.Dream11.AppLogger;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.LeagueListing.LeagueDetailsFragment;
import com.app.dream11.LeagueListing.LeagueListingFragment;
import com.app.dream11.OnBoarding.MatchCentre.MatchCentreFragment;
import com.app.dream11.R;
import com.app.dream11.SportSelection.SportSelectionFragment;
import com.app.dream11.TeamSelection.CaptainSelection.CaptainSelectionFragment;
import com.app.dream11.TeamSelection.CreateTeamFragment;
import com.app.dream11.TeamSelection.CreateTeamInfo;
import com.app.dream11.TeamSelection.TeamPreivew.TeamPreviewFragment;
import com.app.dream11.UI.StepView.HorizontalStepView;
import com.app.dream11.core.ui.FragmentNavigator;

public final class OnBoardingNavigator {
    static FragmentNavigator navigator;

    public static void showStep(FragmentManager fragmentManager, int pageNo, HorizontalStepView stepView) {

        // Fragments go into R.id.fragment_place. The static navigator is replaced on each call.
        navigator = new FragmentNavigator(fragmentManager, R.id.fragment_place);
        BaseFragment fragment;

        switch (pageNo) {
            case 0:
                fragment = new SportSelectionFragment();
                break;
            case 1:
                fragment = new MatchCentreFragment();
                break;
            case 2:
                fragment = new CreateTeamInfo();
                break;
            case 3:
                fragment = new CreateTeamFragment();
                break;
            case 4:
                fragment = new CaptainSelectionFragment();
                break;
            case 5:
                fragment = new TeamPreviewFragment();
                break;
            case 6:
                fragment = new LeagueListingFragment();
                break;
            case 7:
                fragment = new LeagueDetailsFragment();
                ((LeagueDetailsFragment) fragment).leagueInfo = OnBoardingSession.getInstance().leagueInfo;
                AppLogger.getInstance().log(AppLogger.LogScreen.leagueDetails.name(), "openfragment " + (OnBoardingSession.getInstance().leagueInfo == null?"null":"not null"));
                break;
            default:
                // Unknown page numbers show CreateTeamInfo but keep their own tag: page 9 is
                // tagged "9".
                fragment = new CreateTeamInfo();
        }

        navigator.showFragment(fragment, String.valueOf(pageNo));

        if (stepView != null) {

            updateStepView(pageNo, stepView);

        }

    }

    /**
     * Pages 1 to 4 map to steps 0, 1, 1 and 1. Pages 5 and 6 both map to step 2, with false and
     * true as the second argument. Page 0, page 7 and any other number leave the position
     * unchanged. The indicator is redrawn in every case.
     */
    public static void updateStepView(int pageNo, HorizontalStepView stepView) {
        switch (pageNo) {

            case 1:
                stepView.setCurrentPosition(0, true);
                break;

            case 2:
                stepView.setCurrentPosition(1, true);
                break;
            case 3:
                stepView.setCurrentPosition(1, true);
                break;
            case 4:
                stepView.setCurrentPosition(1, true);
                break;
            case 5:
                stepView.setCurrentPosition(2, false);
                break;
            case 6:
                stepView.setCurrentPosition(2, true);
                break;
            default:
        }

        stepView.indicator.invalidate();


    }
}
