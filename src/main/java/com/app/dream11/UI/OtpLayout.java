package com.app.dream11.UI;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * OTP entry: a digit box that reports the code once all six digits are in, and a "Resend OTP"
 * link.
 */
public class OtpLayout extends LinearLayout {
    private static final int OTP_LENGTH = 6;

    public interface OtpListener {
        void onOtpEntered(String otp);

        void onResendOTPClick();
    }

    private OtpListener listener;
    private final EditText otpInput;

    public OtpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        otpInput = new CustomEditTextView(context);
        otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
        otpInput.setHint("Enter OTP");
        addView(otpInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        CustomTextView resend = new CustomTextView(context);
        resend.setText("Resend OTP");
        addView(resend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == OTP_LENGTH && listener != null) {
                    listener.onOtpEntered(s.toString());
                }
            }
        });
        resend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResendOTPClick();
                }
            }
        });
    }

    public void setOtpListener(OtpListener listener) {
        this.listener = listener;
    }
}
