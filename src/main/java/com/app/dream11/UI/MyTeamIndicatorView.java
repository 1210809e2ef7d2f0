package com.app.dream11.UI;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows the number of teams in the league footer.
 */
public class MyTeamIndicatorView extends CustomTextView {

    public MyTeamIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The team count last shown. */
    public int getNum() {
        return Integer.parseInt(getText().toString());
    }

    public void setNumLeagues(int count) {
        setText(String.valueOf(count));
    }
}
