package com.app.dream11.LeagueListing;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dream11.Dream11.BaseActivity;
import com.app.dream11.R;
import com.app.dream11.core.ui.FragmentNavigator;

/**
 * Hosts InviteCodeFragment for joining a league by its invite code, typed in or handed over in
 * the launchData of a league invite link. The intent extras (callFrom, launchData) go to the
 * fragment as its arguments.
 */
public class InviteActivity extends BaseActivity {
    @BindView(R.id.mainRel)
    RelativeLayout mainRel;
    FragmentNavigator navigator;

    /**
     * Where the invite screen was opened from. Only the league screen sends its round with the
     * code; home and a link take the round that comes back with the code.
     */
    public enum InviteSource {
        LEAGUE_SCREEN, HOME_SCREEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.invite_activity, null);
        setChildsContent(rootView);
        setupToolbar();
        ButterKnife.bind(this, rootView);
        navigator = new FragmentNavigator(getSupportFragmentManager(), R.id.fragment_place);
        Bundle extras = getIntent().getExtras();
        navigator.replaceFragment(InviteCodeFragment.newInstance(extras != null ? extras : new Bundle()), "invite_code");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        goBack(this);
    }
}
