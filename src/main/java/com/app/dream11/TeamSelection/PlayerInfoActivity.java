package com.app.dream11.TeamSelection;

import android.os.Bundle;
import android.view.MenuItem;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.Model.PlayersBean;
import com.app.dream11.R;

/**
 * Hosts the player card of the player in the "player" extra. The "callFrom" extra is
 * "captainSelection" when opened from captain selection, where the card offers no add/remove.
 */
public class PlayerInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildsContent(getLayoutInflater().inflate(R.layout.activity_player_info, null));
        setupToolbar();
        PlayersBean player = (PlayersBean) getIntent().getSerializableExtra("player");
        setToolbarTitle(player.getSquadPlayerName());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.player_info_container, PlayerInfoFragment.newInstance(getIntent().getStringExtra("callFrom"), player))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
