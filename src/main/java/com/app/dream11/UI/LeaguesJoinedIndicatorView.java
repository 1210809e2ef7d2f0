package com.app.dream11.UI;

import android.content.Context;
import android.util.AttributeSet;

import com.app.dream11.R;

/**
 * Shows the number of leagues in the league footer.
 */
public class LeaguesJoinedIndicatorView extends CustomTextView {

    public LeaguesJoinedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumLeagues(0);
    }

    public void setNumLeagues(int count) {
        setText(getResources().getString(R.string.league_footer_joined, count));
    }
}
