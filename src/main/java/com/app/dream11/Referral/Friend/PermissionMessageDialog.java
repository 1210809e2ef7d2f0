/*
 * Non-cancellable permission message on a dimmed window, naming the total verification bonus with
 * that amount highlighted in the rouge colour. All views and text are built in onCreate, so the
 * bonus is read from the repository when the dialog is created rather than at construction. The OK
 * button is the only control that dismisses it.
 */
package com.app.dream11.Referral.Friend;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public final class PermissionMessageDialog extends Dialog {

  private Context context;
  ReferralRepository referralManager;

  public PermissionMessageDialog(Context context) {
    super(context);
    this.context = context;
    referralManager = new ReferralRepository();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    WindowManager.LayoutParams wlp = window.getAttributes();
    // A value of 0.8 dims the content behind to 80 percent, and OR-ing the flag keeps the window's
    // existing flags.
    wlp.dimAmount = 0.8f;
    wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(wlp);


    FrameLayout layout = (FrameLayout) LayoutInflater.from(context).inflate(
        R.layout.permission_message_dialog, null);
    Button btnOkGot = (Button) layout.findViewById(R.id.btnOKGotIt);
    CustomTextView tvDialogText1 = (CustomTextView) layout.findViewById(R.id.tvDialogText1);

    String message = String.format(context.getString(R.string.permission_message), context
        .getString(R.string.rs_symbol) + referralManager.getTotalVerificationBonus());

    // This is the same symbol-plus-bonus text as in the message (for example the symbol followed
    // by 500), so highlightText can find that substring and colour it.
    String currency = context.getString(R.string.rs_symbol) + referralManager
        .getTotalVerificationBonus();
    int color = context.getResources().getColor(R.color.rouge);
    CommonUtils.highlightText(tvDialogText1, message, currency, color);
    btnOkGot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });



    setContentView(layout);
    setCanceledOnTouchOutside(false);
    // With both touch-outside and back cancel disabled, the user must press OK to leave.
    setCancelable(false);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }
}
