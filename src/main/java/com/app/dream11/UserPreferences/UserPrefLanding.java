/*
 * Hosts the favourite-teams screen. It asks the presenter for squads grouped by type and shows
 * them in a two-column grid with full-width section headers. On save it joins the selected squad
 * ids into one comma-separated request. A progress bar replaces the content while loading, and a
 * non-cancellable spinner dialog runs while saving. A successful save posts a profile-refresh
 * event on EventBus and closes the screen, and because the adapter exists only after a successful
 * load, the save handler checks for null.
 */
package com.app.dream11.UserPreferences;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Dream11.ResponseCallback;
import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyProfileUpdate;
import com.app.dream11.Model.SaveUserTeamPrefRequest;
import com.app.dream11.Model.UserPrefData;
import com.app.dream11.R;
import com.app.dream11.UI.SpacingItemDecoration;
import com.app.dream11.Utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class for User Preference
 */
public class UserPrefLanding extends BaseActivity {

    /**
     * Inflated here and handed to setChildsContent. ButterKnife binds the annotated views from
     * this view.
     */
    View rootView;
    private Button saveButton;
    UserPrefAdapter adapter;
    /**
     * Created anew in each save's onStart and dismissed in its onFinish.
     */
    ProgressDialog progressDialog;

    //Presenter
    UserPrefPresenter presenter;

    //Binding
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ma_layout)
    RelativeLayout maLayout;

    @BindView(R.id.pBar)
    ProgressBar pBar;

    @BindView(R.id.rel_content)
    RelativeLayout rootRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.user_pref, null);
        setChildsContent(rootView);

        // Binding has to happen before getUserPreferences, which calls onStart at once and touches
        // pBar and maLayout.
        ButterKnife.bind(this, rootView);
        setupToolbar();

        saveButton = (Button) rootView.findViewById(R.id.save);
        setToolbarTitle("My favorite teams");

        presenter = new UserPrefPresenter();

        //ResponseCallback interface
        presenter.getUserPreferences(new ResponseCallback() {
            @Override
            public void onStart() {
                // Runs synchronously inside getUserPreferences, before any network reply.
                pBar.setVisibility(View.VISIBLE);
                maLayout.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(int p) {

            }

            @Override
            public void onSuccess(Object s1) {

                     /* SectionAdapter for Header*/
                HashMap<String, ArrayList<UserPrefData>> map = (HashMap<String, ArrayList<UserPrefData>>) s1;
                // The unchecked cast relies on the repository delivering a map from squad-type
                // string to squad list.
                adapter = new UserPrefAdapter(UserPrefLanding.this, map);

                GridLayoutManager layoutManager = new GridLayoutManager(UserPrefLanding.this, 2);
                mRecyclerView.addItemDecoration(new SpacingItemDecoration(15));
                mRecyclerView.setLayoutManager(layoutManager);
                // The adapter keeps the manager so the span lookup can ask it for the span count.
                adapter.layoutManager = layoutManager;
                final UserPrefAdapter sectionAdapter = adapter;
                // Section headers take the whole row, items one column
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With two columns and sections of 3 and 2 squads, positions 0 and 4 are
                        // headers spanning 2, and positions 1–3 and 5–6 span 1. isSectionHeader
                        // reads header positions that the adapter records whenever its item count
                        // is taken.
                        return sectionAdapter.isSectionHeader(position) ? sectionAdapter.layoutManager.getSpanCount() : 1;
                    }
                });
                // The adapter is attached last, after the span lookup and decoration are in place
                // for the first layout.
                mRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onFinish() {
                // The presenter calls this before onSuccess or onError, so the content is shown
                // just before the adapter is attached.
                pBar.setVisibility(View.GONE);
                maLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ErrorModel errorModel) {
                CommonUtils.showErrorSnackbar(UserPrefLanding.this, rootRel, "", errorModel.getError().getMsgText());
            }
        });

        //On Save
        saveButton.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String teamId  = "", shortName = "";
                // Selections are read back from the adapter's own map, because row taps change the
                // UserPrefData objects in it directly. The value is null until a load has
                // succeeded.
                HashMap<String, ArrayList<UserPrefData>> selectedItems = adapter != null ? adapter.squadsByType : null;
                if (null != selectedItems) {

                    List<Object> keys = new ArrayList<>(selectedItems.keySet());
                    for (int j = 0; j < keys.size(); j++) {
                        Object key = keys.toArray()[j];
                        if (!selectedItems.containsKey(key.toString())) {
                        } else {
                            ArrayList<UserPrefData> val = selectedItems.get(key);
                            for (int i = 0; i < val.size(); i++) {
                                if (val.get(i).isSelected()) {
                                    // The first selected squad starts each string, and later ones
                                    // are prefixed with a comma, so ids 5 then 9 give "5,9". The
                                    // order follows the map's key order and then each list's
                                    // order.
                                    if (teamId.equalsIgnoreCase("")) {
                                        teamId = teamId + val.get(i).getSquadId();
                                        shortName = shortName + val.get(i).getSquadShortName();
                                    } else {
                                        teamId = teamId + "," + val.get(i).getSquadId();
                                        shortName = shortName + "," + val.get(i).getSquadShortName();
                                    }
                                }

                            }
                        }
                    }

                    SaveUserTeamPrefRequest userReq = new SaveUserTeamPrefRequest();
                    // Only the joined squad ids are placed in the request.
                    userReq.setSelectedPreference(teamId);

                    //Save preferences and send callback
                    presenter.saveUserPreferences(userReq, new ResponseCallback() {
                        @Override
                        public void onStart() {
                            progressDialog = new ProgressDialog(UserPrefLanding.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            // A non-cancellable dialog stays up until onFinish dismisses it.
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage(getString(R.string.network_call));
                            progressDialog.show();
                        }

                        @Override
                        public void onProgress(int p) {

                        }

                        @Override
                        public void onSuccess(Object s1) {
                            MyProfileUpdate profileUpdate = new MyProfileUpdate();
                            // Subscribers to MyProfileUpdate on EventBus receive type
                            // profile_refresh with the saved-preferences message, and finish then
                            // closes this screen.
                            profileUpdate.setType("profile_refresh");
                            profileUpdate.setMess(getString(R.string.user_team_pref));
                            EventBus.getDefault().post(profileUpdate);
                            finish();
                        }

                        @Override
                        public void onFinish() {
                            // The presenter calls this before onSuccess, so the dialog is
                            // dismissed before finish runs.
                            CommonUtils.dismissProgress(progressDialog);
                        }

                        @Override
                        public void onError(ErrorModel errorModel) {
                            CommonUtils.showErrorSnackbar(UserPrefLanding.this, rootRel, "", errorModel.getError().getMsgText());
                        }
                    });

                    String finalSelectedItems = teamId + "team" + " " + shortName;

                } else {
                    // Reached when save is tapped before a load has produced an adapter.
                    Toast.makeText(UserPrefLanding.this, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
                }

            }

        });
    }


    @Override
    public void onBackPressed() {
        super.goBack(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home arrow acts like the back button, and every item is reported
                // as handled because the method returns true.
                onBackPressed();
                break;
        }
        return true;
    }

}
