/*
 * Error dialog for a failed device verification in the referral-friend flow. Constructing it
 * clears the stored UTM reference and referral code. Both of its buttons post the two removal
 * events on the default EventBus, then start login selection from the owning activity.
 */
package com.app.dream11.Referral.Friend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.Login.LoginSelectionActivity;
import com.app.dream11.dialog.BaseDialog;

import de.greenrobot.event.EventBus;

public final class DeviceVerifiedErrorDialog extends BaseDialog {

  FrameLayout closeLayout;

  public DeviceVerifiedErrorDialog(Activity activity) {
    super(activity, R.layout.device_verified_error_dilaog_layout);
    ReferralRepository referralManager = new ReferralRepository();
    // Clearing runs in the constructor, so the codes are gone as soon as the dialog is built,
    // whether or not it is ever shown.
    referralManager.clearUtmReference();
    referralManager.clearReferralCode();
  }

  @Override
  protected void onViewCreated() {
    closeLayout = (FrameLayout) contentView.findViewById(R.id.imgCancelLayout);
    Button btnLogin = (Button) contentView.findViewById(R.id.btnLogin);

    closeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
        // Both events are posted before login selection starts, so subscribers to these constants
        // receive them first.
        EventBus.getDefault().post(ReferralFriendActivity.REMOVE_REFERRAL_ACTIVITY);
        EventBus.getDefault().post(ReferralInviteCodeFragment.REMOVE_SCREEN_ACTION);
        Intent intent = new Intent(getContext(), LoginSelectionActivity.class);

        // No destination extra is set here, unlike the login button below.
        activity.startActivity(intent);
      }
    });

    btnLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Unlike close, this does not dismiss, and it asks login selection for the login screen.
        EventBus.getDefault().post(ReferralFriendActivity.REMOVE_REFERRAL_ACTIVITY);
        EventBus.getDefault().post(ReferralInviteCodeFragment.REMOVE_SCREEN_ACTION);
        Intent intent = new Intent(getContext(), LoginSelectionActivity.class);
        intent.putExtra(LoginSelectionActivity.destKey, LoginSelectionActivity.loginDestKey);
        activity.startActivity(intent);
      }
    });

  }
}
