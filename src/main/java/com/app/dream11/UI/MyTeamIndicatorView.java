package com.app.dream11.UI;

import android.content.Context;
import android.util.AttributeSet;

import com.app.dream11.R;

/**
 * Shows the number of teams in the league footer.
 */
public class MyTeamIndicatorView extends CustomTextView {
    private int num;

    public MyTeamIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumLeagues(0);
    }

    /** The team count last shown. */
    public int getNum() {
        return num;
    }

    public void setNumLeagues(int count) {
        num = count;
        setText(getResources().getString(R.string.league_footer_my_teams, count));
    }
}
