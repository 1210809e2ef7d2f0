package com.app.dream11.UI;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Loads each font asset once and reuses it; the table lock keeps concurrent callers from creating
 * it twice.
 */
public final class TypefaceCache {
    private static final Hashtable<String, Typeface> typefaces = new Hashtable();

    public static Typeface getTypeface(Context context, String str) {
        synchronized (typefaces) {
            // A name of "null.ttf" in any case is never loaded, so the lookup returns null for it.
            if (!typefaces.containsKey(str) && str != null && !str.equalsIgnoreCase("null.ttf")) {
                Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), str);
                typefaces.put(str, createFromAsset);
            }

            return typefaces.get(str);
        }
    }
}
