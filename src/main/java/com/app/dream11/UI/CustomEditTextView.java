package com.app.dream11.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.app.dream11.R;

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
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        String fontName = arr.getString(R.styleable.CustomFont_fontName);
        arr.recycle();
        if (fontName == null || fontName.equalsIgnoreCase("null")) {
            fontName = "Asap-Regular";
        }
        if (!isInEditMode()) {
            setTypeface(TypefaceCache.getTypeface(context, fontName + ".ttf"), getTypeface() == null ? 0 : getTypeface().getStyle());
        }
    }
}
