/*
 * Info dialog about an invite code: the close control only dismisses it, while the invite-friends
 * button opens the advocate referral screen and then dismisses.
 */
package com.app.dream11.Referral.Friend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.app.dream11.R;
import com.app.dream11.Referral.Advocate.ReferralAdvocateActivity;
import com.app.dream11.dialog.BaseDialog;

public final class InviteCodeInfoDialog extends BaseDialog {

  FrameLayout closeLayout;

  public InviteCodeInfoDialog(Activity activity) {
    super(activity, R.layout.invitecode_infopopup_layout);
  }

  @Override
  protected void onViewCreated() {
    closeLayout = (FrameLayout) contentView.findViewById(R.id.imgCancelLayout);
    Button btnInviteFriends = (Button) contentView.findViewById(R.id.btnInviteFriends);

    closeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    btnInviteFriends.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getContext(), ReferralAdvocateActivity.class);
        // The callFrom extra carries the literal "offernotvalid" for the advocate screen to read.
        intent.putExtra("callFrom", "offernotvalid");
        activity.startActivity(intent);
        // Dismissing after the launch means the dialog is already closed when the user comes back
        // to this activity.
        dismiss();
      }
    });


  }
}
