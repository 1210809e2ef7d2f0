/*
 * Shows the team-building rules screen for the selected game configuration: a sport-specific
 * header image, the player and credit limits, a countdown to the round start, and either the two
 * squads of a single match or a match count. Its layout is inflated and bound once and then
 * reused. The game config read during that setup is needed later by the tooltip handlers. Taps
 * post a page change on the EventBus, open tooltips describing the limits, or open the point
 * system screen.
 */
package com.app.dream11.TeamSelection;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.AppConstants;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.MatchCentreBean;
import com.app.dream11.Model.Matches;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.UI.CountDownCallback;
import com.app.dream11.UI.CountDownView;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.topsnackbar.TopSnackbar;

import de.greenrobot.event.EventBus;

public class CreateTeamInfo extends BaseFragment {
    /**
     * These defaults are overwritten from the game config in onCreateView before any view shows
     * them.
     */
    int maxPlayers = 7;
    int maxCredits = 100;
    @BindView(R.id.playersRel)
    RelativeLayout playerAmtToolTip;
    @BindView(R.id.creditsRel)
    RelativeLayout playerLimitToolTip;
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.top_image)
    ImageView top_image;
    @BindView(R.id.team1)
    CustomTextView team1;
    @BindView(R.id.team2)
    CustomTextView team2;
    @BindView(R.id.createTeam)
    CustomTextView createTeam;
    @BindView(R.id.playerCount)
    CustomTextView playerCount;
    @BindView(R.id.playerLimit)
    CustomTextView playerLimit;
    @BindView(R.id.vs)
    CustomTextView vs;
    @BindView(R.id.timer)
    CountDownView timer;
    GameConfig gameConfig;
    View contentView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment's view is recreated, the same bound view is returned, so inflation,
        // binding and the rest of the setup are not repeated. Only the current fragment is reset.
        if (contentView != null) {
            setCurrentFragment(getActivity().getSupportFragmentManager().findFragmentByTag("2"));
            return contentView;
        }
        contentView = inflater.inflate(R.layout.create_team_info, container, false);
        ButterKnife.bind(this, contentView);
        gameConfig = BaseApplication.getServiceLocator().repository.getSelectedConfig();

        // Sport ids are compared ignoring case. If none of the three matches, top_image keeps
        // whatever background the layout gives it.
        if (gameConfig.getWlsId().equalsIgnoreCase(AppConstants.CRICKET_ID)) {
            top_image.setBackgroundResource(R.drawable.dugout_cri);
        } else if (gameConfig.getWlsId().equalsIgnoreCase(AppConstants.FOOTBALL_ID)) {
            top_image.setBackgroundResource(R.drawable.dugout_fot);
        } else if (gameConfig.getWlsId().equalsIgnoreCase(AppConstants.KABADDI_ID)) {
            top_image.setBackgroundResource(R.drawable.dugout_kab);

        }
        maxPlayers = gameConfig.getMaxPlayers();
        maxCredits = gameConfig.getMaxCredits();

        timer.setCallback(new CountDownCallback() {
            @Override
            public void onCountDownFinished() {

            }
        });

        // The countdown and team labels are set only when onboarding has stored a match centre;
        // otherwise the layout's text stays.
        MatchCentreBean matchCentreBean = OnBoardingSession.getInstance().matchCentreBean;
        if (null != matchCentreBean) {
            timer.setExpiryTimestamp(matchCentreBean.getRoundStartTime());
        }

        // Concatenating with "" passes a string, since an int argument to setText would be taken
        // as a string resource id.
        playerCount.setText(maxPlayers + "");
        playerLimit.setText(maxCredits + "");

        // A single match shows both squads' short names and expects two squads. Any other count
        // shows a count such as "3 Matches " and hides team2 and vs.
        if (null != matchCentreBean) {
            if (matchCentreBean.getMatches().size() == 1) {

                team1.setText(matchCentreBean.getMatches().get(0).getSquads().get(0).getSquadShortName());
                team2.setText(matchCentreBean.getMatches().get(0).getSquads().get(1).getSquadShortName());
            } else {
                team1.setText(matchCentreBean.getMatches().size() + " Matches ");
                team2.setVisibility(View.GONE);
                vs.setVisibility(View.GONE);
            }
        }

        setCurrentFragment(getActivity().getSupportFragmentManager().findFragmentByTag("2"));

        return contentView;
    }

    @OnClick(R.id.createTeam)
    public void createTeam(View v) {
        // Subscribers on the default bus receive a PageNavigation carrying 3 and do the actual
        // navigation.
        EventBus.getDefault().post(new PageNavigation(3));
    }

    @OnClick(value = {R.id.playersRel})
    public void playerAmtToolTip(View v) {
        // The player tooltip uses the per-team limit from gameConfig, not maxPlayers, so
        // gameConfig must already have been read in onCreateView.
        TopSnackbar.showTooltip(getActivity(), v, root, getString(R.string.maxPlayer, gameConfig.getMaxPlayersPerTeam()));
    }

    @OnClick(value = {R.id.creditsRel})
    public void playerLimitToolTip(View v) {
        // The credits tooltip formats maxCredits, for example 100, into the maxPlayerPrice string.
        TopSnackbar.showTooltip(getActivity(), v, root, getString(R.string.maxPlayerPrice, maxCredits));
    }

    @OnClick(R.id.textView3)
    public void fpsClick() {
        CommonUtils.openPointSystem((Context) getActivity());

    }
}
