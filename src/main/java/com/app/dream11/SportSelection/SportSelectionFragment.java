/*
 * Shows a spinner, refreshes the login session, then loads the sports and lists them in a
 * horizontal RecyclerView. A single SportSelectionListener drives the screen: the loader calls its
 * load methods, and the adapter it builds calls onSportSelected when a row is tapped. Choosing a
 * sport logs an analytics event, stores the sport id as the site id preference and posts a
 * PageNavigation event. The inflated root view is kept, so a later onCreateView returns it without
 * loading again.
 */
package com.app.dream11.SportSelection;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.Analytics;
import com.app.dream11.Dream11.BaseFragment;
import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.Login.AuthManager;
import com.app.dream11.Login.LoginCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.GameConfig;
import com.app.dream11.Model.NewEvents;
import com.app.dream11.Model.PageNavigation;
import com.app.dream11.R;
import com.app.dream11.UI.ItemOffsetDecoration;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.app.BaseApplication;
import com.app.dream11.core.storage.Keys;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SportSelectionFragment extends BaseFragment {
    Context context;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    int pageSize = 20;
    int spanCount = 2;
    SportConfigLoader configLoader;
    View rootView;
    /**
     * This same instance is handed to SportAdapter in onSportsLoaded, so row taps come back to
     * onSportSelected here.
     */
    SportSelectionListener listener = new SportSelectionListener() {
        @Override
        public void onSportsLoaded(List<GameConfig> gameConfigs) {

            DreamApplication.getServiceLocator().repository.storeConfigs(gameConfigs, true);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            listView.setLayoutManager(layoutManager);
            listView.addItemDecoration(new ItemOffsetDecoration(context));
            SportAdapter adapter = new SportAdapter(context, gameConfigs, listener);
            listView.setAdapter(adapter);
        }

        @Override
        public void onLoadStart() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSportSelected(int sportId) {

            // Read before the new site id is written below, and logged as previousSportName.
            String currentSport = CommonUtils.getCurrentSportName();
            NewEvents events = new NewEvents("Sport Selected");
            events = events.addProperty("sportName", CommonUtils.getSportName(sportId))
                    .addProperty("previousSportName", currentSport);
            Analytics.trackEvent(getContext(), events);
            // The id is stored as its decimal string, so sport id 1 becomes "1".
            DreamApplication.getPreferences().putString(Keys.siteIdKey, String.valueOf(sportId));
            // Posted after the preference is written, so a subscriber reading the site id sees the
            // new value.
            EventBus.getDefault().post(new PageNavigation(1));

        }

        @Override
        public void onLoadComplete() {
            progressBar.setVisibility(View.GONE);
            // The list stays hidden until a load completes. SportConfigLoader also calls this on
            // error, so the list is shown even when the load fails.
            listView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(ErrorModel errorModel) {
            // Only hides the spinner; when the error comes from SportConfigLoader, onLoadComplete
            // has already shown the list.
            progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter and item decoration, which are built later in onSportsLoaded.
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reusing the root view skips binding, the session refresh and the load, so the list from
        // the first load stays as it was.
        if (rootView != null) {
            setCurrentFragment(getActivity().getSupportFragmentManager().findFragmentByTag("0"));
            return rootView;
        }
        rootView = inflater.inflate(R.layout.sport_selection, container, false);
        ButterKnife.bind(this, rootView);
        setToolbarTitle(getString(R.string.sport_selection));
        AuthManager authManager = BaseApplication.getServiceLocator().getAuthManager();
        // Shows the spinner during the session refresh; onSuccess shows it again just before the
        // load starts.
        listener.onLoadStart();
        authManager.refreshSession(new LoginCallback() {
                                       @Override
                                       public void onSuccess() {
                                           // The loader is created only here, so the games request
                                           // is sent only after a successful refresh.
                                           configLoader = new SportConfigLoader();
                                           listener.onLoadStart();
                                           configLoader.loadSports(listener);
                                       }

                                       @Override
                                       public void onFailure() {
                                           // On refresh failure no load is made, and the list
                                           // stays hidden.
                                           progressBar.setVisibility(View.GONE);
                                       }
                                   }, true
        );
        setCurrentFragment(getActivity().getSupportFragmentManager().findFragmentByTag("0"));
        return rootView;
    }


}
