package com.app.dream11.Dream11;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.dream11.R;
import com.app.dream11.core.ui.FragmentNavigator;

/**
 * Base of the app's screens: a toolbar with a centred title above a content frame that the
 * subclass fills with setChildsContent. Fragments go into R.id.fragment_place of that content.
 */
public class BaseActivity extends AppCompatActivity {

    /** Start values of the screens that pass where they were opened from. */
    public static class ActivityType {
        public static final int HOME = 0;
        public static final int LEAGUE = 1;
    }

    public FragmentManager fragmentManager;
    /** Where this screen was opened from, one of ActivityType; read by the round-lock dialog. */
    public int leagueData;
    private FragmentNavigator navigator;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FrameLayout contentFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Adds the screen's own view below the toolbar. The first call sets the base layout and makes
     * its toolbar the action bar.
     */
    public void setChildsContent(View view) {
        if (contentFrame == null) {
            setContentView(R.layout.activity_base);
            contentFrame = (FrameLayout) findViewById(R.id.content_frame);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
        }
        contentFrame.addView(view);
    }

    /**
     * Shows the back arrow in the toolbar; the subclass handles android.R.id.home.
     */
    public void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * Navigator over R.id.fragment_place of this screen.
     */
    public FragmentNavigator getNavigator() {
        if (navigator == null) {
            navigator = new FragmentNavigator(getSupportFragmentManager(), R.id.fragment_place);
        }
        return navigator;
    }

    /**
     * Back one page: pops the fragment back stack while it holds more than one page, otherwise
     * closes the screen.
     */
    public void goBack(Activity activity) {
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            activity.finish();
        }
    }
}
