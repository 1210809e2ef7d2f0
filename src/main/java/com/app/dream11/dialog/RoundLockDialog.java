/*
 * Shows a dialog with a single OK button and reports each tap to an optional listener.
 */
package com.app.dream11.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.app.dream11.R;

public final class RoundLockDialog extends BaseDialog {
    /**
     * Public and optional; set it before the user taps OK, or the tap does nothing.
     */
    public ClickListener listener;

    public RoundLockDialog(Activity activity) {
        super(activity, R.layout.layout_roundlock_dialog);
    }

    @Override
    public final void onViewCreated() {
        ((Button)contentView.findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The click does not dismiss the dialog here, so the listener decides what happens
                // next.
                if(listener != null) {
                    listener.onOkClicked();
                }
            }
        });
    }

    public interface ClickListener {
        void onOkClicked();
    }
}
