/*
 * Shows the stored team name in an editable field. The save button trims the text and, when it is
 * non-empty, sends it to the league listing API. The screen closes only after a success. Empty
 * input and server errors leave the screen open and show a snackbar over the root view.
 */
package com.app.dream11.Dream11;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.app.dream11.Model.ErrorModel;
import com.app.dream11.Model.MyProfileUpdate;
import com.app.dream11.Model.SaveTeamNameRequest;
import com.app.dream11.R;
import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.core.service.ResponseCallback;
import com.app.dream11.core.service.RetryCallback;

import de.greenrobot.event.EventBus;

/**
 * Changes the user's team name, opened from the profile and from a league leaderboard. On success
 * the new name is kept in the prefs under "team_name" and a "profile_refresh" MyProfileUpdate with
 * the server's message tells the opener to reload.
 */
public class SaveTeamName extends BaseActivity {
    EditText teamNameInput;
    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.save_team_name, null);
        setChildsContent(rootView);
        setupToolbar();
        setToolbarTitle(getString(R.string.league_change_team_name));
        teamNameInput = (EditText) rootView.findViewById(R.id.team_name_input);
        teamNameInput.setText(DreamApplication.getPreferences().getString("team_name"));
        rootView.findViewById(R.id.action_save_team_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a name made only of spaces counts as empty and is rejected
                // before any request.
                saveTeamName(teamNameInput.getText().toString().trim());
            }
        });
    }

    final void saveTeamName(final String teamName) {
        if (teamName.isEmpty()) {
            CommonUtils.showErrorSnackbar(this, rootView, "", getString(R.string.team_name_empty));
            return;
        }
        SaveTeamNameRequest request = new SaveTeamNameRequest();
        request.setTeamName(teamName);
        DreamApplication.getServiceLocator().getLeagueListingRepository().service.getApi().saveTeamName(request)
                .enqueue(new RetryCallback<ErrorModel.Error>(new ResponseCallback<ErrorModel.Error>() {
                    @Override
                    public void onSuccess(ErrorModel.Error result) {
                        // The name is stored before the event is posted, so a listener that reads
                        // the prefs while handling "profile_refresh" sees the new value.
                        DreamApplication.getPreferences().putString("team_name", teamName);
                        MyProfileUpdate update = new MyProfileUpdate();
                        update.setType("profile_refresh");
                        // A null result still posts the refresh, with an empty message.
                        update.setMess(result != null ? result.getMsgText() : "");
                        EventBus.getDefault().post(update);
                        // Closing happens only here, so after an error the typed name stays in the
                        // field for another try.
                        finish();
                    }

                    @Override
                    public void onError(ErrorModel error) {
                        CommonUtils.showErrorSnackbar(SaveTeamName.this, rootView, "", error.getError().getMsgText());
                    }
                }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes without saving, and the typed name is dropped.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
