/*
 * Non-cancellable dialog showing the permission settings message, with the total verification
 * bonus highlighted in the rouge colour. Its one button opens this app's details page in system
 * settings and then dismisses. It is built in onCreate on a dimmed window with a transparent
 * background, so only the inflated layout shows.
 */
package com.app.dream11.Referral.Friend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.app.dream11.R;
import com.app.dream11.Referral.ReferralRepository;
import com.app.dream11.UI.CustomTextView;
import com.app.dream11.Utils.CommonUtils;

public final class PermissionSettingsDialog extends Dialog {

  private Context context;
  ReferralRepository referralManager;

  /**
   * Taking an Activity means startActivity below launches from an activity context, which needs no
   * new-task flag.
   */
  public PermissionSettingsDialog(Activity activity) {
    super(activity);
    this.context = activity;
    referralManager = new ReferralRepository();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.dimAmount = 0.8f;
    wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(wlp);


    FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(
        R.layout.permission_setting_info_message, null);
    Button btnSettings = (Button) layout.findViewById(R.id.btnSettings);
    CustomTextView tvDialogText1 = (CustomTextView) layout.findViewById(R.id.tvDialogText1);

    // The format placeholder receives the rs_symbol string followed by the bonus; the same text is
    // rebuilt below as the substring to highlight.
    String message = String.format(context.getString(R.string.permission_settings_message),
        context.getString(R.string.rs_symbol) + referralManager.getTotalVerificationBonus());

    String currency = context.getString(R.string.rs_symbol) + referralManager
        .getTotalVerificationBonus();
    int color = context.getResources().getColor(R.color.rouge);
    CommonUtils.highlightText(tvDialogText1, message, currency, color);

    btnSettings.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (context != null) {
          Intent settingsIntent = new Intent();
          settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          // A package-scheme URI with this app's package name makes the settings action open this
          // app's own page rather than a list.
          settingsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
          context.startActivity(settingsIntent);
        }
        // Dismiss runs whether or not settings were started.
        dismiss();
      }
    });

    setContentView(layout);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

}
