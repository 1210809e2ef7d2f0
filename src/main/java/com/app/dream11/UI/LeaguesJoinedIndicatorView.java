package com.app.dream11.UI;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows the number of leagues in the league footer.
 */
public class LeaguesJoinedIndicatorView extends CustomTextView {

    public LeaguesJoinedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumLeagues(int count) {
        setText(String.valueOf(count));
    }
}
