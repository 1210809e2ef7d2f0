/*
 * A TabLayout that applies one font to the text of each tab it adds. The font name comes from the
 * CustomTabLayout styleable attribute, falls back to Asap-Regular, and is loaded once per instance
 * through TypefaceCache. The addTab override then sets it on the tab's TextView children.
 */
package com.app.dream11.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.dream11.R;

public class CustomTabLayout extends TabLayout {

  private Typeface typeface;
  String fontName;

  public CustomTabLayout(Context context) {
    super(context);
    fontName = "Asap-Regular";
    loadTypeface();
  }

  public CustomTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);
    fontName = arr.getString(0);
    // The literal string "null" is treated as unset, just like a missing attribute.
    if (fontName == null || fontName.equalsIgnoreCase("null")) {
      fontName = "Asap-Regular";
    }
    arr.recycle();
    loadTypeface();
  }

  public CustomTabLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);
    fontName = arr.getString(0);
    if (fontName == null || fontName.equalsIgnoreCase("null")) {
      fontName = "Asap-Regular";
    }
    arr.recycle();
    loadTypeface();
  }

  private void loadTypeface() {
    // The asset name is the font name with ".ttf" appended, such as Asap-Regular.ttf.
    typeface = TypefaceCache.getTypeface(getContext(), fontName + ".ttf");
  }

  @Override public void addTab(Tab tab) {
    super.addTab(tab);
    // Child 0 is the strip that holds the tab views, and each tab's view sits at the index given
    // by its position.
    ViewGroup mainView = (ViewGroup) getChildAt(0);
    ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());

    int tabChildCount = tabView.getChildCount();
    // Only direct TextView children of the tab view get the typeface; deeper views are not
    // searched.
    for (int i = 0; i < tabChildCount; i++) {
      View tabViewChild = tabView.getChildAt(i);
      if (tabViewChild instanceof TextView) {
        ((TextView) tabViewChild).setTypeface(typeface, Typeface.NORMAL);
      }
    }

  }
}
