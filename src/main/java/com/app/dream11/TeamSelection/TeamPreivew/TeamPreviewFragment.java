/*
 * Fragment for the team preview screen. On first creation it inflates the layout and binds views.
 * It then puts a PreviewPitchView into the placeholder and fills it with the sport code from
 * stored preferences and the onboarding session's players. Later calls reuse the cached root view,
 * so the pitch keeps the sport and team from the first creation. The join button posts a page
 * navigation event on the default EventBus.
 */
package com.app.dream11.TeamSelection.TeamPreivew;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.OnBoarding.OnBoardingSession;
import com.app.dream11.R;
import com.app.dream11.UI.CustomButton;
import com.app.dream11.core.storage.Keys;
import com.appsee.Appsee;

import de.greenrobot.event.EventBus;

public class TeamPreviewFragment extends BaseFragment{
    View rootView;

    @BindView(R.id.placeHolderPreview)
    ViewGroup placeHolderPreview;

    @BindView(R.id.action_team_preview_join_league)
    CustomButton join;

    /**
     * Its constructor fetches the team selection model from the service locator as the fragment is
     * built.
     */
    TeamSelectionHolder holder = new TeamSelectionHolder();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            // Both branches register the fragment found under tag "5" as the current one.
            setCurrentFragment(getActivity().getSupportFragmentManager().findFragmentByTag("5"));
        } else {
            rootView = inflater.inflate(R.layout.team_preview, container, false);
            ButterKnife.bind(this, rootView);
            setCurrentFragment(getActivity().getSupportFragmentManager().findFragmentByTag("5"));
            // Create the preview pitch
            PreviewPitchView preview = new PreviewPitchView(getActivity());
            ViewGroup.LayoutParams pitchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            preview.setLayoutParams(pitchParams);
            placeHolderPreview.addView(preview);

            // Set the pitch sport and players
            preview.setSport(DreamApplication.getPreferences().getString(Keys.siteIdKey));
            preview.setTeam(OnBoardingSession.getInstance().players);

        }
        return rootView;
    }


    @OnClick(R.id.action_team_preview_join_league)
    public void onClick()
    {
        EventBus.getDefault().post(new PageNavigation(6));
    }

    @Override
    public void onResume(){
        super.onResume();
        Appsee.startScreen("Team Preview");


    }
}
