/*
 * Builds a titleless dialog from the dialog_pop_up layout and exposes its dialog, image and text
 * views so the caller can fill them and call dialog.show(); the constructor never shows it.
 * Tapping outside does not close it, while a tap on the selection layout dismisses it.
 */
package com.app.dream11.UI;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.dream11.R;

public final class PopUpDialog {


    Context context;
    public Dialog dialog;
    public ImageView imageView;
    public CustomTextView textView;
    RelativeLayout selectionLayout;
    public  PopUpDialog(final Context context){
        this.context=context;
        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_pop_up);
        // The views are looked up only after setContentView, because findViewById searches only
        // the content already set.
        imageView=(ImageView)dialog.findViewById(R.id.imageView);
        textView=(CustomTextView)dialog.findViewById(R.id.text);

        selectionLayout=(RelativeLayout)dialog.findViewById(R.id.selection);
        selectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
