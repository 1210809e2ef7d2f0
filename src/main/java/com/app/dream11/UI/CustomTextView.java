package com.app.dream11.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.app.dream11.R;

/**
 * TextView in the font named by the fontName attribute (an asset "<fontName>.ttf"), Asap-Regular
 * when none is given.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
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
