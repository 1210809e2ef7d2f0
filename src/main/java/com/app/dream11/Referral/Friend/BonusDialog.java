/*
 * Shows a modal dialog over the given activity that offers two choices about a pending referral
 * bonus. Keeping the bonus only dismisses the dialog. Giving it up clears the stored UTM reference
 * and referral code, opens LoginSelectionActivity on its register destination, posts
 * REMOVE_SCREEN_ACTION on the default EventBus and finishes the host activity.
 */
package com.app.dream11.Referral.Friend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.app.dream11.Login.LoginSelectionActivity;
import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomTextView;

import de.greenrobot.event.EventBus;

public final class BonusDialog extends Dialog {
    Activity activity;
    /**
     * Created with each dialog and used only by the give-up link to erase the saved referral data.
     */
    ReferralRepository referralHelper;
    public BonusDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        this.referralHelper = new ReferralRepository();
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Dims everything behind the dialog at 0.8; the amount and FLAG_DIM_BEHIND take effect
        // only once written back through setAttributes.
        windowParams.dimAmount = 0.8f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
        FrameLayout frameView = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.register_without_bonus_dialog, null);
        CustomTextView forgotTextView = (CustomTextView) frameView.findViewById(R.id.tvRegisterLink);
        forgotTextView.setText(Html.fromHtml("<u>I don’t want my bonus</u>"));
        forgotTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                // The referral data is erased before the register screen starts, so that flow no
                // longer finds a code or UTM reference.
                referralHelper.clearUtmReference();
                referralHelper.clearReferralCode();
                Intent destIntent = new Intent(getContext(), LoginSelectionActivity.class);
                destIntent.putExtra(LoginSelectionActivity.destKey,LoginSelectionActivity.registerDestKey);
                activity.startActivity(destIntent);
                EventBus.getDefault().post(ReferralInviteCodeFragment.REMOVE_SCREEN_ACTION);
                // The host is finished after the new screen is started, so going back from the
                // register screen does not return here.
                activity.finish();
            }
        });

        Button btnWantMyBonus = (Button) frameView.findViewById(R.id.btnWantMyBonus);
        btnWantMyBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                dismiss();
            }
        });
        CustomTextView tvDialogText2 = (CustomTextView) frameView.findViewById(R.id.tvDialogText2);
        tvDialogText2.setText(Html.fromHtml("<b><font color=\"#7b7a7a\">Note:</font> </b> You will not be able to claim this bonus after registration"));
        setContentView(frameView);
        setCanceledOnTouchOutside(false);
        // Outside touches and the back key are both ignored, so one of the two buttons must be
        // used to leave the dialog.
        setCancelable(false);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
