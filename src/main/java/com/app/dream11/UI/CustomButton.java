package com.app.dream11.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button in the font named by the fontName attribute (an asset "<fontName>.ttf"), Asap-Regular
 * when none is given.
 */
public class CustomButton extends Button {

    public CustomButton(Context context) {
        this(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypefaceCache.applyFont(this, attrs);
    }
}
