/*
 * Loads font files from assets once per name and hands the same Typeface to every caller;
 * applyFont reads a view's fontName attribute and applies the cached font.
 */
package com.app.dream11.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.app.dream11.R;

import java.util.Hashtable;

public final class TypefaceCache {
    private static final Hashtable<String, Typeface> typefaces = new Hashtable();

    public static Typeface getTypeface(Context context, String str) {
        // Locking the whole check-then-put keeps two threads from loading the same asset twice.
        synchronized (typefaces) {
            // A "null.ttf" name, in any case, is never loaded or stored, so it returns null;
            // applyFont avoids it by substituting Asap-Regular.
            if (!typefaces.containsKey(str) && str != null && !str.equalsIgnoreCase("null.ttf")) {
                Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), str);
                typefaces.put(str, createFromAsset);
            }

            return typefaces.get(str);
        }
    }

    /**
     * Sets the font named by the view's fontName attribute (an asset "<fontName>.ttf"), Asap-Regular
     * when none is given; used by the custom text, button and edit-text views.
     */
    public static void applyFont(TextView view, AttributeSet attrs) {
        TypedArray arr = view.getContext().obtainStyledAttributes(attrs, R.styleable.CustomFont);
        String fontName = arr.getString(R.styleable.CustomFont_fontName);
        // The attribute array is recycled right after the single read, as TypedArray requires.
        arr.recycle();
        if (fontName == null || fontName.equalsIgnoreCase("null")) {
            fontName = "Asap-Regular";
        }
        // Font loading is skipped in layout-editor previews.
        if (!view.isInEditMode()) {
            Typeface current = view.getTypeface();
            // The view's current style, such as bold, is kept; a view with no typeface gets normal
            // style (0).
            view.setTypeface(getTypeface(view.getContext(), fontName + ".ttf"), current == null ? 0 : current.getStyle());
        }
    }
}
