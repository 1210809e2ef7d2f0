/*
 * Base for dialogs that inflate a given layout into an untitled window with a strong dim and a
 * transparent background. It then hands off to the subclass through onViewCreated once contentView
 * exists.
 */
package com.app.dream11.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {
    public Activity activity;
    private int layoutId;
    public View contentView;

    public BaseDialog(Activity activity, int layoutId) {
        super(activity);
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    protected final void onCreate(Bundle savedBundleState) {
        super.onCreate(savedBundleState);

        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(contentView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.dimAmount = 0.9f;
        dialogWindow.setAttributes(layoutParams);
        // Color 0 is fully transparent, so only the inflated layout itself is drawn.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        onViewCreated();
    }

    protected abstract void onViewCreated();
}
