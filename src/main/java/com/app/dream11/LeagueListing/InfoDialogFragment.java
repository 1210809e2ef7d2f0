/*
 * Dialog that shows the league capability info layout, with a "got it" button wired by ButterKnife
 * that dismisses the dialog while it is showing.
 */
package com.app.dream11.LeagueListing;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.dream11.R;
import com.app.dream11.dialog.BaseDialog;

public class InfoDialogFragment extends BaseDialog {

    @BindView(R.id.action_info_league_cap_got_it)
    Button actionGotIt;

    public InfoDialogFragment(Activity activity) {
        super(activity, R.layout.layout_league_capability_info_dialog);
    }

    @Override
    protected void onViewCreated() {
        // Binding needs contentView to exist already, so it happens here rather than in the
        // constructor.
        ButterKnife.bind(this, contentView);
    }

    @OnClick(R.id.action_info_league_cap_got_it)
    void onGotIt(View view) {
        if (this != null && isShowing()) {
            dismiss();
        }
    }
}
