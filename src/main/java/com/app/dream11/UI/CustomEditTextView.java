package com.app.dream11.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText in the font named by the fontName attribute (an asset "<fontName>.ttf"), Asap-Regular
 * when none is given.
 */
public class CustomEditTextView extends EditText {

    public CustomEditTextView(Context context) {
        this(context, null);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypefaceCache.applyFont(this, attrs);
    }
}
